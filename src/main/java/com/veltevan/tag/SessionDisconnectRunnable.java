/*
 * Disconnects the shared ConnectionManager connection when one exists, the same steps as
 * ConnectionDisconnectRunnable, and swallows any exception.
 */
package com.veltevan.tag;

class SessionDisconnectRunnable  implements Runnable {

    final velteVan_service service;

    SessionDisconnectRunnable(velteVan_service chatService) {
        this.service = chatService;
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
