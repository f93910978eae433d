// Stand-in for XhsEmoticonsKeyboard (not served by any registry): a text emoticon such as "[微笑]".
package sj.keyboard.data;

public class EmoticonEntity {
    private final String content;

    public EmoticonEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return content;
    }
}
