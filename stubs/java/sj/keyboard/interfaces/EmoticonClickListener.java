// Stand-in for XhsEmoticonsKeyboard (not served by any registry): told which emoticon (or the delete key) was tapped, with the set's action type.
package sj.keyboard.interfaces;

public interface EmoticonClickListener<T> {
    void onEmoticonClick(T o, int actionType, boolean isDelBtn);
}
