/*
 * Fixes the server base address and derives UPDATE_URL by appending the getVersion path to it.
 */
package com.brirevia.teacher.app.constants;

public class UrlConfig {
    public static final String BASE_URL = "http://school-app.example/";
    public static final String UPDATE_URL = BASE_URL + "getVersion";

}
