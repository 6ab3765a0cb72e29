/*
 * A mutable record filled field by field. Its strings start empty rather than null, and its
 * numbers start at zero.
 */
package com.yymobile.core.user;

/** What the app knows of a user. */
public class UserInfo {
    public long userId;
    public long yyId;
    public String nickName = "";
    public String reserve1 = "";
    public String iconUrl = "";
    public String iconUrl_100_100 = "";
    public String iconUrl_144_144 = "";
    public String iconUrl_640_640 = "";
    public long credits;
}
