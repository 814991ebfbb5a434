/*
 * Marks an object that can hand out the CookieStore it keeps.
 */
package com.pelravex.stroke.utils.okhttp.cookie.store;

public interface HasCookieStore
{
    CookieStore getCookieStore();
}
