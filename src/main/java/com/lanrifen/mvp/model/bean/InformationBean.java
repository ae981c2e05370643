/*
 * Tags an item with a boxed Integer type. The one-argument constructor sets the type, while the
 * no-argument constructor leaves it null. Its constants use hundreds, 100 to 500, rather than
 * HomeIndexBean's 1 to 10.
 */
package com.lanrifen.mvp.model.bean;

import java.io.Serializable;

public class InformationBean implements Serializable {

    public InformationBean() {
    }
    public InformationBean(Integer type) {
        this.type = type;
    }

    public static final int HEADER = 500;
    public static final int BUY = 100;
    public static final int BRAND = 200;
    public static final int RECOMMEND = 400;
    public static final int TITLE = 300;
    public Integer type;

}
