// Stand-in for XDroidMvp (not served by any registry): what a response model reports about itself.
package cn.droidlover.xdroidmvp.net;

public interface IModel {
    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}
