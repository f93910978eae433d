/*
 * Describes one font choice: its name, whether it is selected, and an optional script function
 * string. The three-argument constructor sets all three fields. The two-argument one leaves
 * jsFounction null, and the no-argument one leaves both strings null and the selection false.
 */
package com.evvemex.smdroid.components.improve.article.model;

import java.io.Serializable;

/**
 * Describe:字体
 */

public class Font implements Serializable {
    private  String fontName;
    private boolean isSelect;
    private String jsFounction;

    public String getJsFounction() {
        return jsFounction;
    }

    public void setJsFounction(String jsFounction) {
        this.jsFounction = jsFounction;
    }

    public Font(String fontName, boolean isSelect, String jsFounction) {
        this.fontName = fontName;
        this.isSelect = isSelect;
        this.jsFounction = jsFounction;
    }

    public Font(String fontName, boolean isSelect) {
        this.fontName = fontName;
        this.isSelect = isSelect;
    }
    public Font(){

    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }




}
