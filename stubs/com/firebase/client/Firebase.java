// Stand-in for the Firebase client on this machine: one database tree kept in a file (system property lorrilor.db).
package com.firebase.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.*;
import java.util.*;

public class Firebase {
    private static HashMap<String, Object> root;
    private static long lastPush;
    private static int pushCount;
    private final List<String> path;

    public interface AuthResultHandler {
        void onAuthenticated(AuthData authData);
        void onAuthenticationError(FirebaseError error);
    }

    public static void setAndroidContext(Context context) {}

    /**
     * The url is ignored, and every reference made here points at the one tree held in a local
     * file; Firebase addresses the database that the url names.
     */
    public Firebase(String url) {
        path = Collections.emptyList();
    }

    private Firebase(List<String> parent, String key) {
        path = new ArrayList<>(parent);
        path.add(key);
    }

    public Firebase child(String key) {
        return new Firebase(path, key);
    }

    public Firebase push() {
        synchronized (Firebase.class) {
            long now = Math.max(System.currentTimeMillis(), lastPush);
            pushCount = now == lastPush ? pushCount + 1 : 0;
            lastPush = now;
            // Like Firebase push IDs, these keys sort by time, but they are a dash, 13 digits of
            // milliseconds and a 4-digit counter, with no random part.
            return child(String.format("-%013d%04d", now, pushCount));
        }
    }

    public void setValue(Object value) {
        synchronized (Firebase.class) {
            put(root(), 0, convert(value));
            save();
        }
    }

    public void removeValue() {
        setValue(null);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot;
        synchronized (Firebase.class) {
            Object node = root();
            for (String key : path) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
            snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), copy(node));
        }
        post(() -> listener.onDataChange(snapshot));
    }

    public void authAnonymously(AuthResultHandler handler) {
        // Anonymous sign-in always succeeds here with an empty AuthData, where Firebase can report
        // an authentication error.
        post(() -> handler.onAuthenticated(new AuthData()));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    @SuppressWarnings("unchecked")
    private void put(Map<String, Object> map, int i, Object value) {
        String key = path.get(i);
        if (i == path.size() - 1) {
            if (value == null) map.remove(key); else map.put(key, value);
            return;
        }
        Object next = map.get(key);
        if (!(next instanceof Map)) {
            if (value == null) return;
            map.put(key, next = new HashMap<String, Object>());
        }
        put((Map<String, Object>) next, i + 1, value);
        if (((Map<?, ?>) next).isEmpty()) map.remove(key);
    }

    private static Object convert(Object v) {
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Float) return ((Float) v).doubleValue();
        if (v instanceof Collection) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object o : (Collection<?>) v) list.add(convert(o));
            return list;
        }
        if (v instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                Object c = convert(e.getValue());
                if (c != null) map.put(String.valueOf(e.getKey()), c);
            }
            return map.isEmpty() ? null : map;
        }
        return v;
    }

    static Object copy(Object v) {
        if (v instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object o : (List<?>) v) list.add(copy(o));
            return list;
        }
        if (v instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) map.put((String) e.getKey(), copy(e.getValue()));
            return map;
        }
        return v;
    }

    private static File file() {
        return new File(System.getProperty("lorrilor.db", "lorrilor-db.ser"));
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, Object> root() {
        if (root == null) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file()))) {
                root = (HashMap<String, Object>) in.readObject();
            } catch (Exception e) {
                root = new HashMap<>();
            }
        }
        return root;
    }

    private static void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()))) {
            out.writeObject(root);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
