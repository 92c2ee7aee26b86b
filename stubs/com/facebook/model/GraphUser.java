// Stand-in for the Facebook SDK 3 GraphUser (sign-in service, not rebuilt here).
package com.facebook.model;

public interface GraphUser {
    String getName();

    String getFirstName();

    String getLastName();

    String getBirthday();

    Object getProperty(String name);
}
