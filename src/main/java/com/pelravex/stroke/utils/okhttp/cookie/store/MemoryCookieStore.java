/*
 * Keeps cookies in memory, grouped by the request's host name; every host's list is lost when the
 * process ends.
 */
package com.pelravex.stroke.utils.okhttp.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieStore
{
    /**
     * Keyed by url.host() alone, so different ports or schemes on one host share a list.
     */
    private final Map<String, List<Cookie>> allCookies = new HashMap<>();

    @Override
    public synchronized void add(HttpUrl url, List<Cookie> cookies)
    {
        List<Cookie> old = allCookies.get(url.host());
        if (old == null)
        {
            old = new ArrayList<>();
            allCookies.put(url.host(), old);
        }
        for (Cookie cookie : cookies)
        {
            // Any stored cookie with the same name is dropped first, so each name appears at most
            // once per host.
            Iterator<Cookie> it = old.iterator();
            while (it.hasNext())
            {
                if (it.next().name().equals(cookie.name()))
                {
                    it.remove();
                }
            }
            // An already expired cookie is removed but not added again, which is how a server
            // deletes one.
            if (cookie.expiresAt() > System.currentTimeMillis())
            {
                old.add(cookie);
            }
        }
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl url)
    {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> cookies = allCookies.get(url.host());
        if (cookies != null)
        {
            for (Cookie cookie : cookies)
            {
                // Expired cookies stay stored but are skipped; matches also checks domain, path
                // and the secure flag against the URL.
                if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url))
                {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    @Override
    public synchronized List<Cookie> getCookies()
    {
        List<Cookie> result = new ArrayList<>();
        for (List<Cookie> cookies : allCookies.values())
        {
            result.addAll(cookies);
        }
        return result;
    }

    @Override
    public synchronized boolean remove(HttpUrl url, Cookie cookie)
    {
        List<Cookie> cookies = allCookies.get(url.host());
        return cookies != null && cookies.remove(cookie);
    }

    @Override
    public synchronized boolean removeAll()
    {
        // Always reports success.
        allCookies.clear();
        return true;
    }
}
