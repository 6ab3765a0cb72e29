/*
 * LoginUtil.getCurrentAccount fills userId and name, leaving iconUrl as initialised.
 */
package com.yy.mobile.bizmodel.login;

/** The account stored for the signed-in user. */
public class Account {
    public long userId;
    public String name;
    public String iconUrl = "";
}
