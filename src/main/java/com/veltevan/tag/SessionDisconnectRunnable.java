package com.veltevan.tag;

class SessionDisconnectRunnable  implements Runnable {

    final velteVan_service outer;

    SessionDisconnectRunnable(velteVan_service velteVan_service) {
        this.outer = velteVan_service;
    }

    @Override
    public void run() {
        try {
            if (ConnectionManager.getInstance().getConnection() != null) {
                ConnectionManager.getInstance().getConnection().disconnect();
            }
        } catch (Exception e) {

        }
    }
}
