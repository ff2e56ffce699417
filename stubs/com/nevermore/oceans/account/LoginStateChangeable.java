/* Stand-in for nevermore oceans' LoginStateChangeable: a small working replacement written from the app's calls. */
package com.nevermore.oceans.account;

/** Something that wants to hear when the user logs in or out. */
public interface LoginStateChangeable {

    /** Called after the user logged in. */
    void onLogin();

    /** Called after the user logged out. */
    void onLogout();
}
