/*
 * In-memory store of PublishContent shared through one eagerly created instance, keyed by a type
 * and a target.
 */
package com.tencent.kameng.comment.publish.request;

import java.util.HashMap;

public class PublishContentCache {

    private static PublishContentCache instance = new PublishContentCache();

    public static PublishContentCache getInstance() {
        return instance;
    }

    private HashMap<String, PublishContent> contents = new HashMap<>();

    /**
     * The key is the plain concatenation type + target, so any two pairs that join to the same
     * string share one entry; an unknown key returns null.
     */
    public PublishContent get(String type, String target) {
        return contents.get(type + target);
    }

    public void put(String type, String target, PublishContent content) {
        contents.put(type + target, content);
    }

}
