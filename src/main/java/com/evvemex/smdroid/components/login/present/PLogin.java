/*
 * Turns each view request into one HTTP call through ApiLogin and reports the outcome back to the
 * attached IntfLoginV. Every method follows the same pipeline: build the Flowable, apply XApi's
 * API transformer and then its scheduler, subscribe with an ApiSubscriber, and on completion call
 * showError or showData with an integer tag. The tag is how the view tells responses apart:
 * login-type and account-change calls report 0, SMS code requests report 1, and the rest echo a
 * tag the caller passes. Methods that need the session read the user token from AccountManager at
 * the moment they are called.
 */
package com.evvemex.smdroid.components.login.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.model.PersonInfo;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.login.model.RongToken;
import com.evvemex.smdroid.components.main.model.InviteFriend;
import com.evvemex.smdroid.components.main.model.SmPoster;
import com.evvemex.smdroid.components.message.model.NoticeAllNumber;
import com.evvemex.smdroid.components.my.model.SysInviteMsg;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;

import java.util.Map;

/**
 * Holds no state of its own; the only shared state is the view reference kept by XPresent, which
 * getV() returns, and the token held by AccountManager. Each method starts a new independent
 * request and keeps nothing back, so calling one twice sends two requests. The view may then
 * receive two results with the same tag, in whatever order the responses arrive.
 */
public class PLogin extends XPresent<IntfLoginV> {

  /**
   * 登录
   */
  public void login(Map<String, String> params) {
    // The transformer is applied before the scheduler. In XDroidMvp the scheduler runs the request
    // off the main thread and delivers the callbacks on it, which is why they can touch the view
    // directly. subscribe returns nothing here, so the request cannot be cancelled from this
    // class.
    Api.getApiLogin()
            .login(params)
            .compose(XApi.<Info>getApiTransformer())
            .compose(XApi.<Info>getScheduler())
            .subscribe(new ApiSubscriber<Info>() {
              // onFail receives failures already wrapped by ApiSubscriber as a NetError, so this
              // is the only error path the view sees.
              @Override
              protected void onFail(NetError error) {
                // getV() is null once the view has detached, for example when the screen closes
                // while the request is in flight. The check drops the late result instead of
                // throwing a NullPointerException.
                if (null != getV()) {
                  // Tag 0 is shared with flashLogin, codeLogin, getRongToken, register,
                  // modifyPhone, modifyPwd and resetPwd. A view that uses more than one of these
                  // at once must tell the results apart by the payload's type.
                  getV().showError(0, error);
                }
              }

              @Override
              public void onNext(Info info) {
                if (null != getV()) {
                  // The payload is passed as Object, so the receiving view has to cast it back to
                  // Info before reading it.
                  getV().showData(0, info);
                }
              }
            });
  }

  /**
   * 闪验登录
   */
  public void flashLogin(Map<String, String> params) {
    // Same pipeline and tags as login; only the endpoint differs, so the callback alone does not
    // show whether this method or login produced the Info.
    Api.getApiLogin()
        .flashLogin(params)
        .compose(XApi.<Info>getApiTransformer())
        .compose(XApi.<Info>getScheduler())
        .subscribe(new ApiSubscriber<Info>() {
          @Override
          protected void onFail(NetError error) {
            if (null != getV()) {
              getV().showError(0, error);
            }
          }

          @Override
          public void onNext(Info info) {
            if (null != getV()) {
              getV().showData(0, info);
            }
          }
        });
  }

  /**
   * 验证码登录
   */
  public void codeLogin(Map<String, String> params) {
    // When a screen also calls noPassCode, that call reports tag 1 and this one tag 0, so the
    // code-request callback and the login callback stay distinct.
    Api.getApiLogin()
            .codeLogin(params)
            .compose(XApi.<Info>getApiTransformer())
            .compose(XApi.<Info>getScheduler())
            .subscribe(new ApiSubscriber<Info>() {
              @Override
              protected void onFail(NetError error) {
                if (null != getV()) {
                  getV().showError(0, error);
                }
              }

              @Override
              public void onNext(Info info) {
                if (null != getV()) {
                  getV().showData(0, info);
                }
              }
            });
  }


  /**
   * 免密验证码
   */
  public void noPassCode(Map<String, String> params) {
    // Only whether the code was sent matters here, so the payload is a plain BaseModel. The fixed
    // tag 1 is shared by all five code-request methods in this class.
    Api.getApiLogin()
            .noPassCode(params)
            .compose(XApi.<BaseModel>getApiTransformer())
            .compose(XApi.<BaseModel>getScheduler())
            .subscribe(new ApiSubscriber<BaseModel>() {
              @Override
              protected void onFail(NetError error) {
                if (null != getV()) {
                  getV().showError(1, error);
                }
              }

              @Override
              public void onNext(BaseModel baseModel) {
                if (null != getV()) {
                  getV().showData(1, baseModel);
                }
              }
            });
  }


  /**
   * 第三方登录
   */
  public void otherLogin(final int tag, Map<String, String> params) {
    // tag is final so the anonymous ApiSubscriber can capture it. The caller chooses it, so one
    // view can run several third-party logins and route each result: passing 2 and 3 yields
    // showData(2, ...) and showData(3, ...).
    Api.getApiLogin()
            .otherLogin(params)
            .compose(XApi.<Info>getApiTransformer())
            .compose(XApi.<Info>getScheduler())
            .subscribe(new ApiSubscriber<Info>() {
              @Override
              protected void onFail(NetError error) {
                if (null != getV()) {
                  getV().showError(tag, error);
                }
              }

              @Override
              public void onNext(Info info) {
                if (null != getV()) {
                  getV().showData(tag, info);
                }
              }
            });
  }

  /**
   * 绑定手机
   */
  public void bindPhone(final int tag, Map<String, String> params) {
    // Returns an Info like the login calls and echoes the caller's tag on both success and
    // failure.
    Api.getApiLogin()
            .bindPhone(params)
            .compose(XApi.<Info>getApiTransformer())
            .compose(XApi.<Info>getScheduler())
            .subscribe(new ApiSubscriber<Info>() {
              @Override
              protected void onFail(NetError error) {
                if (null != getV()) {
                  getV().showError(tag, error);
                }
              }

              @Override
              public void onNext(Info info) {
                if (null != getV()) {
                  getV().showData(tag, info);
                }
              }
            });
  }


  /**
   * 获取融云Token
   */
  public void getRongToken() {
    // The token is read when this method runs, not when the response arrives. If getUserToken
    // returns null at that moment, Retrofit leaves the token header out of the request.
    Api.getApiLogin()
            .getRongToken(AccountManager.getInstance().getUserToken())
            .compose(XApi.<RongToken>getApiTransformer())
            .compose(XApi.<RongToken>getScheduler())
            .subscribe(new ApiSubscriber<RongToken>() {
              @Override
              protected void onFail(NetError error) {
                if (null != getV()) {
                  // Reports tag 0, the same tag as the login calls. A view that calls this after a
                  // successful login receives two tag-0 results, an Info and then a RongToken, and
                  // must branch on the type.
                  getV().showError(0, error);
                }
              }

              @Override
              public void onNext(RongToken info) {
                if (null != getV()) {
                  getV().showData(0, info);
                }
              }
            });
  }


  /**
   * 获取短信
   */
  public void verify(Map<String, String> params) {
    // Registration code request: it shares tag 1 with the other code requests and sends no token
    // header, only the caller's form fields.
    Api.getApiLogin()
            .verify(params)
            .compose(XApi.<BaseModel>getApiTransformer())
            .compose(XApi.<BaseModel>getScheduler())
            .subscribe(new ApiSubscriber<BaseModel>() {
              @Override
              protected void onFail(NetError error) {
                if (null != getV()) {
                  getV().showError(1, error);
                }
              }

              @Override
              public void onNext(BaseModel info) {
                if (null != getV()) {
                  getV().showData(1, info);
                }
              }
            });
  }


  /**
   * 获取短信
   */
  public void verifyBind(Map<String, String> params) {
    // Bind-phone code request, reporting tag 1 like verify; the caller supplies every form field,
    // and nothing is added here.
    Api.getApiLogin()
        .verifyBind(params)
        .compose(XApi.<BaseModel>getApiTransformer())
        .compose(XApi.<BaseModel>getScheduler())
        .subscribe(new ApiSubscriber<BaseModel>() {
          @Override
          protected void onFail(NetError error) {
            if (null != getV()) {
              getV().showError(1, error);
            }
          }

          @Override
          public void onNext(BaseModel info) {
            if (null != getV()) {
              getV().showData(1, info);
            }
          }
        });
  }

  /**
   * 获取短信
   */
  public void verifyRest(Map<String, String> params) {
    // Reset-password code request with tag 1. Like the other code requests it sends no token
    // header, so it does not depend on a stored session token.
    Api.getApiLogin()
            .verifyRest(params)
            .compose(XApi.<BaseModel>getApiTransformer())
            .compose(XApi.<BaseModel>getScheduler())
            .subscribe(new ApiSubscriber<BaseModel>() {
              @Override
              protected void onFail(NetError error) {
                if (null != getV()) {
                  getV().showError(1, error);
                }
              }

              @Override
              public void onNext(BaseModel info) {
                if (null != getV()) {
                  getV().showData(1, info);
                }
              }
            });
  }

  /**
   * 获取短信(修改手机号)
   */
  public void verifyRestPhone(Map<String, String> params) {
    // Code request for changing the phone number. It sends no token header, although modifyPhone,
    // the method that takes the new number, does send one.
    Api.getApiLogin()
            .verifyRestPhone(params)
            .compose(XApi.<BaseModel>getApiTransformer())
            .compose(XApi.<BaseModel>getScheduler())
            .subscribe(new ApiSubscriber<BaseModel>() {
              @Override
              protected void onFail(NetError error) {
                if (null != getV()) {
                  getV().showError(1, error);
                }
              }

              @Override
              public void onNext(BaseModel info) {
                if (null != getV()) {
                  getV().showData(1, info);
                }
              }
            });
  }


  /**
   * 注册
   */
  public void register(Map<String, String> params) {
    // Reports tag 0 with a BaseModel, while the login calls report tag 0 with an Info, so a screen
    // doing both separates them by payload type.
    Api.getApiLogin()
            .register(params)
            .compose(XApi.<BaseModel>getApiTransformer())
            .compose(XApi.<BaseModel>getScheduler())
            .subscribe(new ApiSubscriber<BaseModel>() {
              @Override
              protected void onFail(NetError error) {
                if (null != getV()) {
                  getV().showError(0, error);
                }
              }

              @Override
              public void onNext(BaseModel info) {
                if (null != getV()) {
                  getV().showData(0, info);
                }
              }
            });
  }


  /**
   * 修改手机号码
   */
  public void modifyPhone(Map<String, String> params) {
    // The session token is read here and sent as the token header alongside the caller's form
    // fields, so the caller's map does not need to contain it.
    Api.getApiLogin()
            .modifyPhone(AccountManager.getInstance().getUserToken(), params)
            .compose(XApi.<BaseModel>getApiTransformer())
            .compose(XApi.<BaseModel>getScheduler())
            .subscribe(new ApiSubscriber<BaseModel>() {
              @Override
              protected void onFail(NetError error) {
                if (null != getV()) {
                  getV().showError(0, error);
                }
              }

              @Override
              public void onNext(BaseModel info) {
                if (null != getV()) {
                  getV().showData(0, info);
                }
              }
            });
  }

  /**
   * 修改密码
   */
  public void modifyPwd(Map<String, String> params) {
    // Same shape as modifyPhone: the token header is read from AccountManager when the method is
    // called, the caller's form fields are sent with it, and the result is reported with tag 0.
    Api.getApiLogin()
            .modifyPwd(AccountManager.getInstance().getUserToken(), params)
            .compose(XApi.<BaseModel>getApiTransformer())
            .compose(XApi.<BaseModel>getScheduler())
            .subscribe(new ApiSubscriber<BaseModel>() {
              @Override
              protected void onFail(NetError error) {
                if (null != getV()) {
                  getV().showError(0, error);
                }
              }

              @Override
              public void onNext(BaseModel info) {
                if (null != getV()) {
                  getV().showData(0, info);
                }
              }
            });
  }

  /**
   * 重置密码
   */
  public void resetPwd(Map<String, String> params) {
    // Unlike modifyPwd, this sends no token header; everything the request carries comes from the
    // caller's map.
    Api.getApiLogin()
            .resetPwd(params)
            .compose(XApi.<BaseModel>getApiTransformer())
            .compose(XApi.<BaseModel>getScheduler())
            .subscribe(new ApiSubscriber<BaseModel>() {
              @Override
              protected void onFail(NetError error) {
                if (null != getV()) {
                  getV().showError(0, error);
                }
              }

              @Override
              public void onNext(BaseModel info) {
                if (null != getV()) {
                  getV().showData(0, info);
                }
              }
            });
  }


  /**
   * 获取个人信息
   */
  public void getPersonInfo(final int tag, Map<String, String> params) {
    // Sends only the caller's form fields and no token header; the result arrives as a PersonInfo
    // under the caller's tag.
    Api.getApiLogin()
            .getPersonInfo(params)
            .compose(XApi.<PersonInfo>getApiTransformer())
            .compose(XApi.<PersonInfo>getScheduler())
            .subscribe(new ApiSubscriber<PersonInfo>() {
              @Override
              protected void onFail(NetError error) {
                if (null != getV()) {
                  getV().showError(tag, error);
                }
              }

              @Override
              public void onNext(PersonInfo result) {
                if (null != getV()) {
                  getV().showData(tag, result);
                }
              }
            });
  }

  /**
   * 获取邀请设置
   */
  public void checkInvite(final int tag) {
    // safeSubscribe, used here and by putIp, recentInvite and smPoster, wraps the ApiSubscriber in
    // RxJava's SafeSubscriber. If onNext throws while the result is being shown, the wrapper
    // cancels the request and routes the exception to the error path instead of letting it escape.
    Api.getApiLogin()
            .checkInvite(AccountManager.getInstance().getUserToken())
            .compose(XApi.<InviteFriend>getApiTransformer())
            .compose(XApi.<InviteFriend>getScheduler())
            .safeSubscribe(new ApiSubscriber<InviteFriend>() {
              @Override
              protected void onFail(NetError error) {
                if (null != getV()) {
                  getV().showError(tag, error);
                }
              }

              @Override
              public void onNext(InviteFriend result) {
                if (null != getV()) {
                  getV().showData(tag, result);
                }
              }
            });
  }

  /**
   * 上传最后登录时间
   */
  public void putIp(final int tag) {
    // Only the token header identifies the user; the caller's tag is echoed back on success and on
    // failure.
    Api.getApiLogin()
            .putIp(AccountManager.getInstance().getUserToken())
            .compose(XApi.<BaseModel>getApiTransformer())
            .compose(XApi.<BaseModel>getScheduler())
            .safeSubscribe(new ApiSubscriber<BaseModel>() {
              @Override
              protected void onFail(NetError error) {
                if (null != getV()) {
                  getV().showError(tag, error);
                }
              }

              @Override
              public void onNext(BaseModel result) {
                if (null != getV()) {
                  getV().showData(tag, result);
                }
              }
            });
  }


  /**
   * 邀请记录接口
   */
  public void recentInvite(final int tag) {
    // Takes no token and no parameters, so it needs nothing from AccountManager; the result
    // reaches the view as a SysInviteMsg.
    Api.getApiLogin()
            .recentInvite()
            .compose(XApi.<SysInviteMsg>getApiTransformer())
            .compose(XApi.<SysInviteMsg>getScheduler())
            .safeSubscribe(new ApiSubscriber<SysInviteMsg>() {
              @Override
              protected void onFail(NetError error) {
                if (null != getV()) {
                  getV().showError(tag, error);
                }
              }

              @Override
              public void onNext(SysInviteMsg result) {
                if (null != getV()) {
                  getV().showData(tag, result);
                }
              }
            });
  }


  /**
   * 获取未读消息，总数
   */
  public void msgAllNumber(final int tag) {
    // Uses plain subscribe, unlike the neighbouring tag-taking methods that use safeSubscribe, so
    // its callbacks are not wrapped by SafeSubscriber.
    Api.getApiLogin()
            .msgAllNumber(AccountManager.getInstance().getUserToken())
            .compose(XApi.<NoticeAllNumber>getApiTransformer())
            .compose(XApi.<NoticeAllNumber>getScheduler())
            .subscribe(new ApiSubscriber<NoticeAllNumber>() {
              @Override
              protected void onFail(NetError error) {
                if (null != getV()) {
                  getV().showError(tag, error);
                }
              }

              @Override
              public void onNext(NoticeAllNumber result) {
                if (null != getV()) {
                  getV().showData(tag, result);
                }
              }
            });
  }


  /**
   * 海报列表
   */
  public void smPoster(final int tag) {
    // Like recentInvite, it sends neither a token nor parameters; the SmPoster result reaches the
    // view under the caller's tag.
    Api.getApiLogin()
            .smPoster()
            .compose(XApi.<SmPoster>getApiTransformer())
            .compose(XApi.<SmPoster>getScheduler())
            .safeSubscribe(new ApiSubscriber<SmPoster>() {
              @Override
              protected void onFail(NetError error) {
                if (null != getV()) {
                  getV().showError(tag, error);
                }
              }

              @Override
              public void onNext(SmPoster result) {
                if (null != getV()) {
                  getV().showData(tag, result);
                }
              }
            });
  }
}
