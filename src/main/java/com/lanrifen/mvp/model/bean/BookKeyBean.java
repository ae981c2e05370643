/*
 * Serializable pair of a book key string and a from string.
 */
package com.lanrifen.mvp.model.bean;

import java.io.Serializable;

public class BookKeyBean implements Serializable {

    public String bookKey;
    public String from;
}
