// Stand-in for XhsEmoticonsKeyboard (not served by any registry): emoticons paged in row x line cells, each page ending in a delete key.
package sj.keyboard.data;

import java.util.List;

public class PageSetEntity<T> {
    private final List<T> emoticons;
    private final int row;
    private final int line;
    private final int actionType;

    public PageSetEntity(List<T> emoticons, int row, int line, int actionType) {
        this.emoticons = emoticons;
        this.row = row;
        this.line = line;
        this.actionType = actionType;
    }

    public int getLine() {
        return line;
    }

    public int getActionType() {
        return actionType;
    }

    public int getPageCount() {
        int perPage = row * line - 1;
        return Math.max(1, (emoticons.size() + perPage - 1) / perPage);
    }

    public List<T> getPage(int page) {
        int perPage = row * line - 1;
        return emoticons.subList(Math.min(page * perPage, emoticons.size()), Math.min((page + 1) * perPage, emoticons.size()));
    }
}
