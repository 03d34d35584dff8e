// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor (com.github.franmontiel:
// PersistentCookieJar, not served): keeps cookies in the private SharedPreferences
// "CookiePersistence", each as its URL and its Set-Cookie text.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor {
    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        sharedPreferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    /**
     * Entries that no longer parse are skipped.
     */
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Object stored : sharedPreferences.getAll().values()) {
            String[] urlAndCookie = String.valueOf(stored).split(" ", 2);
            HttpUrl url = HttpUrl.parse(urlAndCookie[0]);
            Cookie cookie = url == null || urlAndCookie.length < 2 ? null : Cookie.parse(url, urlAndCookie[1]);
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            // Parsed against this URL, a cookie without a domain attribute is host-only again.
            editor.putString(key(cookie), url(cookie) + " " + cookie);
        }
        editor.commit();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.commit();
    }

    public void clear() {
        sharedPreferences.edit().clear().commit();
    }

    private static String url(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + "/";
    }

    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }
}
