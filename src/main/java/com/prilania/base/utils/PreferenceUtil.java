/*
 * Each change is a read-modify-write. getList parses the stored JSON into a fresh list, one edit
 * is made in memory, and putList serializes the whole list back with apply, which queues the disk
 * write. Removal and replacement match elements through the element type's equals.
 */
package com.prilania.base.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A typed list kept as JSON in SharedPreferences under a key, newest first.
 */
public final class PreferenceUtil {
    private static final String NAME = "app_lists";
    private static final Gson GSON = new Gson();

    private PreferenceUtil() {
    }

    public static <T> List<T> getList(Context context, String key, Class<T> type) {
        String json = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
        // The runtime Class builds a List-of-type TypeToken, so Gson produces elements of that
        // class rather than generic maps. Both a missing key and stored JSON null end up as a new
        // empty list.
        List<T> list = json == null ? null
                : GSON.<List<T>>fromJson(json, TypeToken.getParameterized(List.class, type).getType());
        return list == null ? new ArrayList<>() : list;
    }

    private static <T> void putList(Context context, String key, List<T> list) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, GSON.toJson(list)).apply();
    }

    public static <T> void prepend(Context context, String key, Class<T> type, T item) {
        List<T> list = getList(context, key, type);
        // Index 0 puts the new item ahead of the older ones, so [b, c] becomes [a, b, c].
        list.add(0, item);
        putList(context, key, list);
    }

    public static <T> void prependAll(Context context, String key, Class<T> type, Collection<T> items) {
        List<T> list = getList(context, key, type);
        // The items keep their own order ahead of the stored ones, so [c] with items [a, b]
        // becomes [a, b, c].
        list.addAll(0, items);
        putList(context, key, list);
    }

    public static <T> void remove(Context context, String key, Class<T> type, T item) {
        List<T> list = getList(context, key, type);
        // Removes only the first element equal to item. A list without it is written back
        // unchanged.
        list.remove(item);
        putList(context, key, list);
    }

    public static <T> void replace(Context context, String key, Class<T> type, T item, T with) {
        List<T> list = getList(context, key, type);
        // Every element equal to item becomes with, not just the first.
        Collections.replaceAll(list, item, with);
        putList(context, key, list);
    }

    public static <T> void removeAll(Context context, String key, Class<T> type, Collection<T> items) {
        List<T> list = getList(context, key, type);
        // Unlike remove, this drops every occurrence of each element in items.
        list.removeAll(items);
        putList(context, key, list);
    }
}
