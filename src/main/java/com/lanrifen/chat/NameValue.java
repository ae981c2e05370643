package com.lanrifen.chat;

import com.google.gson.annotations.SerializedName;

/**
 * Gson writes this as {"a": name, "b": value}. Changing the annotations changes the user-info JSON
 * built in ConsultLauncher.
 */
public class NameValue {
    // JSON keys as serialized by Gson
    @SerializedName("a")
    String name;
    @SerializedName("b")
    String value;

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
