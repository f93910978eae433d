/*
 * Holds the network addresses the app's request code draws on: one server root and a long list of
 * endpoint paths kept as string constants. The root comes from the smdroid.baseUrl system
 * property, read once when the class is first initialized. The path strings carry no scheme or
 * host, so each makes a full address only once joined to that root. A few members are complete
 * addresses of their own, and one is built from the root at initialization. There are no methods
 * and no instance state; every field is static.
 */
package com.evvemex.smdroid.net;

/**
 * Every path field is final and set from a string literal, which makes it a compile-time constant
 * that javac copies into each class reading it. After editing a value, the classes that use it
 * must be recompiled as well, or they keep the old text. BASE_URL, STS_SERVER and OSS_ENDPOINT are
 * not compile-time constants, because they call System.getProperty or depend on a non-final field,
 * so readers always see this class's values at run time.
 */
public class AppUrl {


    //----------------------------*PUB----------------


    public static String BASE_URL = System.getProperty("smdroid.baseUrl", "http://203.0.113.1:4000/");
    /**
     * HOST ends at the colon before the port, and PORT supplies the port plus a trailing slash.
     * HOST + PORT therefore spells out exactly the default text of BASE_URL above. BASE_URL does
     * not refer to either field, so setting smdroid.baseUrl changes BASE_URL but leaves HOST
     * untouched. BASE_URL is the only non-final field: any code may reassign it, and the property
     * must be set before AppUrl is first initialized to take effect.
     */
    public static final String HOST = "http://203.0.113.1:";
    /**
     * LOCALLHOST and TESTHOST have the same shape as HOST, with scheme and host ending in a colon.
     * Neither is a usable root until a port such as PORT and a trailing slash are appended.
     */
    public static final String LOCALLHOST = "http://192.168.101.120:";
    public static final String TESTHOST = "http://203.0.113.2:";
    /**
     * PORT carries both the port number and the closing slash. A root built as HOST + PORT already
     * ends in a slash before any path is added.
     */
    public static final String PORT = "4000/";

    //中间包名
    public static final String PACAGE = "com.evvemex.smdroid";

    public static final String PROJECT = "";


    //----------------------------*通用接口----------------
    //统一上传单张图片
    public static final String UPLOAD_IMG = "image/upload";
    /**
     * UP_SINGLE_IMAGE differs from UPLOAD_IMG only in its last segment, uploadToUrl against
     * upload. The two are separate literals, so changing one leaves the other as it was.
     */
    public static final String UP_SINGLE_IMAGE = "image/uploadToUrl";
    //统一上传单个音频
    public static final String UPLOAD_AUDIO = "audio/upload";
    //统一上传多张图片(按#拼接)
    public static final String UPLOAD_IMGS = "images/upload";
    //统一上传单个文件
    public static final String UPLOAD_FILE = "file/upload";
    //登陆
    public static final String LOGIN = "user/accounts/login";
    /**
     * Paths in this class are written both without a leading slash, as in LOGIN, and with one, as
     * in FLASH_LOGIN and LOGIN_OTHER below. The default BASE_URL already ends in a slash, so plain
     * string concatenation would give a double slash for the second form. How the two forms are
     * joined to the root is decided where they are used, and a new entry should follow the form
     * that its caller expects.
     */
    public static final String FLASH_LOGIN = "/user/accounts/flashLogin";
    //第三方登录
    public static final String LOGIN_OTHER = "/user/accounts/tripartiteLogin";
    //验证码登陆
    public static final String NO_PASS_LOGIN = "user/accounts/codeLogin";
    //无密码登陆发送验证码
    public static final String NO_PASS_CODE = "msg/sendLoginMsg";

    //注册发送验证码
    public static final String VERIFY_CODE = "msg/sendRegisterMsg";
    //注册
    public static final String REGISTER = "/user/accounts/register";
    //修改手机号验证码
    public static final String VERIFY_CODE_PHONE = "msg/changePNumber";
    //修改手机号
    public static final String MOD_PHONE = "user/accounts/changePNumber";
    //验证码重置密码验证码
    public static final String VERIFY_CODE_RESET = "/msg/sendResetPwdMsg";
    /**
     * MODIFY_PWD_CODE holds the same text as VERIFY_CODE_RESET just above, minus the leading
     * slash. Each is its own literal, so editing one does not change the other.
     */
    public static final String MODIFY_PWD_CODE = "msg/sendResetPwdMsg";
    //验证码重置密码
    public static final String RESET_PWD = "user/accounts/resetPassword";
    //登陆状态重置密码
    public static final String MOD_PWD = "user/accounts/changePassword";
    //获取融云token
    public static final String GET_RONG_TOKEN = "user/accounts/getUserToken";

    //获取阿里云临时授权秘钥三元组(OSS 等图片)
    public static final String STS_SERVER = AppUrl.BASE_URL + "/aliyunTokenServer/getInfo";
    //阿里云 OSS（视频上传）
    public static final String OSS_ENDPOINT = System.getProperty("smdroid.ossUrl", "http://oss-cn-beijing.aliyuncs.com");
    /**
     * STS_SERVER, above, is concatenated once during class initialization from whatever BASE_URL
     * held at that moment; a later assignment to BASE_URL never reaches it. With the default root
     * it gets the slash that ends BASE_URL followed by its own leading slash. OSS_ENDPOINT takes
     * the smdroid.ossUrl property or its default, and is a full address rather than a path.
     * GET_ALI_ID_TOKEN returns to the relative form and shares the aLiYunRPBasic prefix with
     * PUT_ALI_ID_RESUALT further down.
     */
    public static final String GET_ALI_ID_TOKEN = "aLiYunRPBasic/getToken";

    //用户更新经纬度
    public static final String UPDATE_POSITION = "user/setLongitudeAndLatitude";

    //查询验证信息
    public static final String CATEGORY_QUERY = "/user/accounts/query/userIdentityCategory";
    //添加科室或专业领域
    public static final String ADD_DOCTOR_CATEGORY = "/user/accounts/add/doctor/category";
    /**
     * The two add paths begin with a slash while DELETE_CATEGORY on the next line does not,
     * although all three sit under user/accounts.
     */
    public static final String ADD_LAWYER_CATEGORY = "/user/accounts/add/lawyer/category";
    public static final String DELETE_CATEGORY = "user/accounts/del/identity/category";


    //修改原来标签分类名称
    public static final String MODIFY_C_TAG = "user/accounts/idendityNotSkillEdit";



    //----------------------------*印象----------------

    //访问主页时的角色(医生,律师,个体等)
    public static final String ROLE_MSG = "/user/accounts/identityByUserIdentityId";
    /**
     * QUREY_LABEL has the same path as ROLE_MSG above, without the leading slash. The two
     * constants are kept apart and can diverge if only one is edited.
     */
    public static final String QUREY_LABEL = "user/accounts/identityByUserIdentityId";
    public static final String ROLE_SELECT = "/user/accounts/choose/identity";
    /**
     * CHANGE_TYPE and ROLE_SELECT both sit under user/accounts but use different last segments,
     * changeIdentityType and choose/identity. ROLE_SELECT adds an extra path level and a leading
     * slash.
     */
    public static final String CHANGE_TYPE = "user/accounts/changeIdentityType";
    /**
     * SKILL_COMMENT shares the identity/ prefix with COMMENT_SERVICE, which adds a comment, rather
     * than the user/accounts prefix used by the other entries in this group.
     */
    public static final String SKILL_COMMENT = "identity/getCommentListLim";


    //----------------------------*perosn util----------------

    //上传用户的通讯录
    public static final String UP_USER_CONTACTS = "user/accounts/uploadPhoneList";

    /**
     * SEE_COUNT is under user/accounts while SEE_INFO_MIBI below is under user/coin. MIBI_RULE and
     * DAYLY_SIGN later use that same user/coin prefix.
     */
    public static final String SEE_COUNT = "user/accounts/getInformationBySeeNum";
    //查看一次联系方式需要的币数
    public static final String SEE_INFO_MIBI = "user/coin/seeUserInfoUseByCoin";
    /**
     * Invitation-related values spread over three prefixes. RECENT_INVITE and INVITE_RECORD use
     * invitation/, CHECK_INVITE uses invitationSetting/, and INVITE, INVITE_OPERATION and
     * MY_INVITE_LIST use prePay/.
     */
    public static final String RECENT_INVITE = "invitation/getInvitationRecently";
    public static final String CHECK_INVITE = "invitationSetting/getInvitationSettingByName";
    /**
     * PLATFORM_ADS sits under goods/product like the store and agent queries further down.
     * SM_ADVER_LIST and the AD_ group near the end use trAdvertisement and circleAdvertisement
     * instead.
     */
    public static final String PLATFORM_ADS = "goods/product/getAdList";
    /**
     * PUT_DEVICE and PUT_IP both upload to user/accounts with different last segments.
     * UMENG_PUSH_TOKEN at the end of the class uploads to a prefix of its own.
     */
    public static final String PUT_DEVICE = "user/accounts/uploadInstallation";

    /**
     * Four entries here live under album/. UPLOAD_SKILL_ALBUM is the exception: it starts with a
     * slash and sits under user/accounts.
     */
    public static final String ALBUM_LIST = "album/selectListLim";
    public static final String UP_ALBUM = "album/uploadAbubms";
    public static final String DELETE_PHOTO = "album/delAbubms";
    public static final String DELETE_SKILL_PHOTO = "album/delIdendityImg";
    public static final String UPLOAD_SKILL_ALBUM = "/user/accounts/uploadIdendityImgByIdentityUserId";


    /**
     * FOCUS and CANCEL_FOCUS point at like and cancelLike. FOCUS_USER and FOCUS_CANCEL further
     * down point at follow and unFollow under the same user/accounts prefix, so the two pairs are
     * different paths.
     */
    public static final String FOCUS = "user/accounts/like";
    public static final String FCOUS_DYNAMIC = "moments/friendsMomentListLim";
    public static final String DELETE_VIDEO = "video/delVideo";
    /**
     * Video paths are split between the userVideo and video prefixes. MY_VIDEO, VIDEO_ADD and
     * VIDEO_DEL use /userVideo with a leading slash, while DELETE_VIDEO, UPLOAD_VIDEO and UP_VIDEO
     * use video/ without one, so DELETE_VIDEO and VIDEO_DEL are two distinct delete paths.
     */
    public static final String MY_VIDEO = "/userVideo/query";
    public static final String GET_VIDEO_INFO = "/video/getVideoInfoByUrl";
    public static final String UPLOAD_VIDEO = "video/uploadVideoInfo";
    public static final String UP_VIDEO = "video/uploadVideo";
    public static final String CANCEL_FOCUS = "user/accounts/cancelLike";
    /**
     * The accounts/ prefix here has no user/ before it, so it differs from user/accounts.
     * FINANCE_LIST adds a leading slash to the same accounts/myself base that FINANCE_MSG,
     * GET_WATER_RECORD and SM_PAY use.
     */
    public static final String FINANCE_MSG = "accounts/myself/capital";
    public static final String FINANCE_LIST = "/accounts/myself/capitalConsumption";
    /**
     * For the lists of other users, FOCUS_LIST and FANS_LIST use getOther..., while
     * SOMEONE_FOCUS_LIST and SOMEONE_FANS_LIST below use getTo.... Both pairs sit under
     * user/accounts and differ only in that word.
     */
    public static final String MY_FANS = "user/accounts/getFansList";
    public static final String FOCUS_LIST = "user/accounts/getOtherFriendsList";
    public static final String FANS_LIST = "user/accounts/getOtherFansList";
    public static final String ACCEPT_INVITE_LIST = "prePay/getInvitedListLim";
    public static final String ID_DYNAMIC = "moments/momentListLimByUserId";
    public static final String OTHER_DYNAMIC = "moments/momentSYouListLim";


    public static final String SOMEONE_FOCUS_LIST = "user/accounts/getToFriendsList";
    public static final String SOMEONE_FANS_LIST = "user/accounts/getToFansList";
    /**
     * END_SERVICE and FINISH_SERVICE differ only by the trailing Now in endInviteNow against
     * endInvite. Both sit under the prePay prefix shared with the invite entries.
     */
    public static final String END_SERVICE = "prePay/endInviteNow";
    public static final String FINISH_SERVICE = "prePay/endInvite";
    /**
     * SET_CHANEL_DEFAULT writes to circleInitialBlock, while CIRCLE_CHANNEL_UPDATE further down
     * writes to circleUserBlock. Both end in saveOrUpdate, and CIRCLE_COLUMN_UPDATE uses yet
     * another circleInitialModule path.
     */
    public static final String SET_CHANEL_DEFAULT = "circleInitialBlock/saveOrUpdate";

    /**
     * Profile reads use three different last segments under user/accounts: newProfile here,
     * myProfile for MY_INFO, and profile for PERSON_INFO further down. The entries with a leading
     * slash are the ones from MY_INFO onward in this group.
     */
    public static final String USER_INFO = "user/accounts/newProfile";
    public static final String MY_INFO = "/user/accounts/myProfile";
    public static final String UPDATE_INFO = "/user/accounts/profileSubmit";
    public static final String UPDATE_USER_ICON = "/user/accounts/uploadAvatar";
    public static final String NEXT_NICKNAME = "/user/accounts/getNickname";
    public static final String SET_NICKNAME = "/user/accounts/setNickname";
    public static final String SM_ADVER_LIST = "trAdvertisement/selectList";


    //----------------------------*Dynamic----------------
    //发动态
    public static final String DYNAMIC_POST_ASSO = "moments/tissue/post";
    /**
     * DYNAMIC_POST_ASSO inserts a tissue level into the moments/post path. The tissue prefix is
     * the one the association entries further down use.
     */
    public static final String DYNAMIC_POST = "moments/post";
    //删除动态
    public static final String DEL_DYNAMIC = "moments/del";
    //动态评论
    public static final String DYNAMIC_COMMENT = "moments/commentSubmit";
    //动态点赞
    public static final String DYNAMIC_PRISE = "moments/momentLike";
    /**
     * The moments/ prefix here is separate from the trends/ prefix used by the later dynamic
     * entries; DYNAMIC_DELETE and DEL_DYNAMIC, for example, point at different paths.
     */
    public static final String DYNAMIC_STICK = "moments/stick";
    //推荐
    public static final String PUSH_ASK = "/consultation/recommend/recommendList";
    /**
     * All of the recommendation paths start with a slash. Most end in recommend/recommendList, but
     * PUSH_SHOP ends in goodsListLim and PUSH_ACTIVE ends in activityListLim.
     */
    public static final String PUSH_ARTICLE = "/avenues/recommend/recommendList";
    public static final String PUSH_ASSO = "/tissues/recommend/recommendList";
    public static final String PUSH_ZHAO = "/article/recommend/recommendList";
    public static final String PUSH_REVEAL = "/news/recommend/recommendList";
    public static final String PUSH_SHOP = "/goods/recommend/goodsListLim";
    public static final String PUSH_ACTIVE = "/activity/recommend/activityListLim";
    public static final String PUSH_ZCOU = "/fund/recommend/recommendList";
    //获取用户的印象标签
    public static final String LABEL = "/user/label/list";
    /**
     * LABEL_LIST extends LABEL's path with a skillAndNotSkill segment. LABELS further down holds
     * LABEL's path without the leading slash.
     */
    public static final String LABEL_LIST = "user/label/list/skillAndNotSkill";
    //添加用户的印象评价
    public static final String COMMENT_SERVICE = "identity/addComment";
    //删除印象标签
    public static final String DELET_LABEL = "user/accounts/identityDel";
    //添加印象标签
    public static final String ADD_LABEL_MSG = "user/accounts/identitySubmit";
    //经验服务
    public static final String SERVICE_SET = "user/accounts/trUserIdentityEditServer";
    /**
     * EDITE_SKILL and SKILL_EDT hold identical text. Both must be edited if the path ever changes.
     */
    public static final String EDITE_SKILL = "user/accounts/idendityWithSkillEdit";
    public static final String SKILL_EDT = "user/accounts/idendityWithSkillEdit";


    //动态评论列表
    public static final String DYNAMIC_COMMENTS = "moments/getCommentInfoListLim";
    //个人主页动态
    public static final String DYNAMIC_HOME = "moments/momentListLim";
    //动态详情
    public static final String DYNAMIC_DETAIL = "moments/momentsInfo";
    //编辑修改动态
    public static final String MODIFY_DYNAMIC = "moments/updateMoment";
    /**
     * NOTICE and HOME_MESSAGE share the indexnotice prefix with TEXT_GATE. The three forward paths
     * that follow each sit under their own content prefix, whereas later forward entries use
     * trends/create...Forward.
     */
    public static final String NOTICE = "indexnotice/getTrNoticeListByType";
    public static final String HOME_MESSAGE = "indexnotice/list";
    public static final String SHARE_DYNAMIC = "moments/forward";
    public static final String SHARE_NEWS = "news/forward";
    public static final String SHARE_SPA = "bleachery/forward";
    //登录标签
    public static final String LABELS = "user/label/list";


    //----------------------------*申请相关----------------
    //获取发布状态数量
    public static final String PUB_NUM = "user/accounts/getAllCounts";
    //获取寻求通知语
    public static final String TEXT_GATE = "indexnotice/getTrNoticeQueryByType";
    //提交认证
    public static final String REAL_VERIFY = "user/accounts/verifySubmit";
    //获取认证信息
    public static final String REAL_CHECK = "user/accounts/getVerify";
    //认证企业
    public static final String ENTERPRISE = "user/accounts/verifySubmitEnterprise";
    //解绑
    public static final String UNBIND_ACCOUNT = "user/accounts/unbindOpenUser";
    //绑定
    public static final String BIND_ACCOUNT = "user/accounts/bindOpenUser";
    //可绑定列表
    public static final String BINDING_LIST = "user/accounts/getOpenUser";
    //绑定手机号
    public static final String BIND_PHONE = "user/accounts/bindPNumber";

    //第三方绑定手机号
    public static final String BIND_PHONE_OTHER = "user/accounts/tripartiteBindPhone";

    //修改手机号
    public static final String MODIFY_PHONE = "user/accounts/changeNewPNumber";
    //修改密码
    public static final String MODIFY_PWD = "user/accounts/codeChangePassword";

    //添加公司
    public static final String ADD_COMPANY = "user/accounts/add/company";
    /**
     * DEL_COMPANY mirrors ADD_COMPANY, differing only in the del and add segments under
     * user/accounts.
     */
    public static final String DEL_COMPANY = "user/accounts/del/company";


    //提交伪认证
    public static final String WORK_VERIFY = "user/accounts/workVerifySubmit";
    //设置对外可公司
    public static final String SET_OUT_COP = "app/workExperience/updateShow";


    //提交学历验证
    public static final String ADD_EDU = "app/educationExperience/create";
    /**
     * Education and work entries follow the same app/<kind>Experience/{create, delete, update}
     * pattern. WORK_VERIFY_DETAIL and SET_OUT_COP also reuse the app/workExperience base.
     */
    public static final String DELETE_EDU = "app/educationExperience/delete";
    public static final String UPDATE_EDU = "app/educationExperience/update";

    //提交工作验证
    public static final String ADD_WORK = "app/workExperience/create";
    /**
     * The work entries pair one-to-one with the education entries above, and only the
     * educationExperience / workExperience segment differs.
     */
    public static final String DELETE_WORK = "app/workExperience/delete";
    public static final String UPDATE_WORK = "app/workExperience/update";

    //工作伪认证详情
    public static final String WORK_VERIFY_DETAIL = "app/workExperience/getById";
    //查看伪认证结果
    public static final String WORK_VERIFY_RESULT = "user/accounts/getWorkVerifyByWorkId";

    //----------------------------*商米----------------

    public static final String PERSON_LIST = "user/getSMaiListLim";
    /**
     * PERSON_LIST and SR_LIST both follow user/get...ListLim. LOVE_LIST later follows the same
     * form.
     */
    public static final String SR_LIST = "user/getBusinessListLim";
    /**
     * The cart entries all share goods/cart/. CAR_DELETE_SELECT uses delete and CAR_DELETE_ITEM
     * uses deleteCartItemById, so there are two separate delete paths.
     */
    public static final String ADD_CAR = "goods/cart/add";
    public static final String MY_CAR = "goods/cart/myCart";
    public static final String CAR_DELETE_SELECT = "goods/cart/delete";
    public static final String CAR_DELETE_ITEM = "goods/cart/deleteCartItemById";
    public static final String CAR_MODIFY_GOODS_NUM = "goods/cart/updateCartItemById";
    public static final String CAR_TOTAL_PRICE = "goods/cart/getTotalMoney";
    public static final String CAR_CHOOSE = "goods/cart/setChoose";
    public static final String CAR_CHOOSE_SHOP = "goods/cart/setChooseByStore";
    public static final String CAR_SELECT_ALL = "goods/cart/chooseAll";
    public static final String CAR_CHECK_OUT = "goods/cart/checkout";
    /**
     * SETTLEMENT_INFO sits under goods/productOrder with the order entries that follow, not under
     * goods/cart.
     */
    public static final String SETTLEMENT_INFO = "goods/productOrder/getOneCartItemInfo";


    /**
     * Names and paths cross here, so pick an order entry by its path. ORDER_CANCEL_STORE points at
     * setOrderFailed, while ORDER_CLOSE_STORE points at cancelOrderByStore.
     */
    public static final String ORDER_LIST_MY = "goods/productOrder/myOrders";
    public static final String ORDER_LIST_STORE = "goods/productOrder/storeOrders";
    public static final String ORDER_CANCEL_USER = "goods/productOrder/cancelOrder";
    public static final String ORDER_CANCEL_STORE = "goods/productOrder/setOrderFailed";
    public static final String ORDER_CLOSE_STORE = "goods/productOrder/cancelOrderByStore";
    public static final String ORDER_CREATE_CAR = "goods/productOrder/createCartOrder";
    public static final String ORDER_CREATE_SINGLE = "goods/productOrder/createOrder";
    public static final String ORDER_DETAIL = "goods/productOrder/getById";

    /**
     * The five distribution entries share trDistributionLog/. Query paths come in pairs with and
     * without a my prefix, for example circleQuery and myCircleQuery.
     */
    public static final String MY_DISTRIBUTION_MONEY = "trDistributionLog/getMyTotalDistributionMoney";
    public static final String DISTRIBUTION_STORE = "trDistributionLog/storeProductQuery";
    public static final String DISTRIBUTION_CIRCLE = "trDistributionLog/circleQuery";
    public static final String MY_DISTRIBUTION_CIRCLE = "trDistributionLog/myCircleQuery";
    public static final String MY_DISTRIBUTION_GOODS = "trDistributionLog/myProductQuery";


    /**
     * STORE_ACCOUNT and STORE_UN_ACCOUNT differ only in Settled against Unsettled, under
     * goods/productOrder. STORE_INCOME_LIST uses goods/storeIncomeDetail.
     */
    public static final String STORE_INCOME_LIST = "goods/storeIncomeDetail/query";
    public static final String STORE_ACCOUNT = "goods/productOrder/storeSettledIncomeQuery";
    public static final String STORE_UN_ACCOUNT = "goods/productOrder/storeUnsettledIncomeQuery";


    /**
     * Store and agent product queries live under goods/product. SHOP_INFO and UPDATE_SHOP_INFO use
     * goods/store, and STORE_OPEN uses goods/store too.
     */
    public static final String STORE_AGENT_GOODS = "goods/product/queryAgentStore";
    public static final String OUT_SHOP_GOODS = "goods/product/queryOutStore";
    public static final String SHOP_INFO = "goods/store/getByCircleId";
    public static final String SHOP_SALE_GOODS = "goods/product/querySalesByStoreId";
    public static final String SHOP_UNSALE_GOODS = "goods/product/querySkuByStoreId";

    /**
     * Address entries share goods/consignee/. MODIFY_ADDR is the only one in the group that starts
     * with a slash.
     */
    public static final String DEFAULT_ADDRESS = "goods/consignee/getDefault";
    public static final String ADDRESS = "goods/consignee/getAddressListLim";
    public static final String SET_DEFAULT_ADDR = "goods/consignee/setDefault";
    public static final String MODIFY_ADDR = "/goods/consignee/updAddress";
    public static final String NEW_ADDRESS = "goods/consignee/addAddress";
    public static final String DELETE_ADDR = "goods/consignee/delAddress";

    /**
     * Two families of goods paths sit side by side: direct goods/ segments such as purchase,
     * delivery and takeDelivery, and goods/productOrder or goods/productReview segments.
     * DELIVER_PRODUCT and GOODS_DELIVERY, and likewise RECEIVE_PRODUCT and TAKE_DELIVERY, are
     * different paths.
     */
    public static final String GOODS_BLEND = "goods/getGoodsCategoryListLim";
    public static final String BUY = "goods/purchase";
    public static final String MY_BUY = "goods/getOrderListLim";
    public static final String GOODS_EVALUATE_LIST = "goods/productReview/productQuery";
    public static final String GOODS_SALE = "goods/getMyGoodsPurchaseListLim";
    public static final String GOODS_LIST = "goods/getGoodsListLim";
    public static final String GOODS_RECOMMEND = "goods/product/getPageRecommendQuery";
    public static final String SOMEONE_GOODS = "goods/getGoodsListLimByUserId";
    public static final String POST_GOODS = "goods/publish";
    public static final String DELIVER_PRODUCT = "goods/productOrder/deliverProduct";
    public static final String TAKE_DELIVERY = "goods/takeDelivery";
    public static final String RECEIVE_PRODUCT = "goods/productOrder/receiveProduct";
    public static final String REFUND_PRODUCT = "goods/productOrder/refundProduct";
    public static final String EVALUATE_GOODS = "goods/productReview/create";

    public static final String REPLAY_GOODS_COMMENT = "goods/reply";

    /**
     * CANCEL_AGENT points at goods/product/deleteById. GOODS_UPDATE uses goods/product/updateById,
     * and GOODS_DETAIL_SQ uses goods/product/getById.
     */
    public static final String CANCEL_AGENT = "goods/product/deleteById";
    public static final String PUB_GOODS = "goods/product/createSelfOperatedProduct";
    public static final String GOODS_UPDATE = "goods/product/updateById";
    public static final String UPDATE_SHOP_INFO = "goods/store/updateById";

    public static final String COMMENT_GOODS = "goods/comment";
    public static final String MY_GOODS = "/goods/getMyGoodsListLim";

    /**
     * GOODS_DETAIL uses goods/getGoodsInfo, while GOODS_DETAIL_SQ uses goods/product/getById. The
     * other _SQ detail entries, ARTICLE_DETAIL_SQ and DYNAMIC_DETAIL_SQ, also end in getById under
     * their own prefixes.
     */
    public static final String GOODS_COMMENTS = "goods/getCommentListLim";
    public static final String GOODS_DETAIL = "goods/getGoodsInfo";
    public static final String GOODS_DETAIL_SQ = "goods/product/getById";
    public static final String SHOP_CERT = "goods/storeCert/create";
    public static final String SHOP_CERT_STATUS = "goods/storeCert/getByStoreId";
    public static final String AGENT_STORES = "goods/product/queryAgentStores";
    public static final String AGENT_MARKET = "goods/product/queryAgentMarket";
    public static final String AGENT_GOODS = "goods/product/createAgentProduct";

    public static final String GOODS_DELETE = "goods/del";
    public static final String GOODS_EDIT = "goods/edit";
    public static final String GOODS_DELIVERY = "goods/delivery";
    /**
     * POST_LEGAL sits among the goods entries but uses the advice/ prefix, with a leading slash,
     * shared by the doctor and legal entries further down.
     */
    public static final String POST_LEGAL = "/advice/legal/post";
    //附近的人过滤
    public static final String PERSON_FILTER = "user/getSMaiSelection";
    public static final String PERSON_INFO = "user/accounts/profile";
    //发送消息
    public static final String SEND_MSG = "user/leaveMessage/create";
    /**
     * The three leaveMessage paths share user/leaveMessage/. SEND_MSG above creates, and
     * DELETE_MSG removes by id.
     */
    public static final String CONVERSATION_LIST = "user/leaveMessage/myQueryByToUserId";
    public static final String CONVERSATION_LIST_MY = "user/leaveMessage/myQuery";
    public static final String DELETE_MSG = "user/leaveMessage/deleteById";

    /**
     * Black-list paths vary in both name and slash. SET_BLACK and DEL_BLACK have no slash,
     * CANCEL_BLACK has one and uses removeBlack, and BYE_BYE further down uses /pullBlack.
     * SHOW_PHONE is the one path here written with hyphens instead of camel case.
     */
    public static final String BLACK_LIST = "/user/accounts/getBlackList";
    public static final String SET_BLACK = "user/accounts/setBlack";
    public static final String DEL_BLACK = "user/accounts/delBlack";
    public static final String CANCEL_BLACK = "/user/accounts/removeBlack";
    public static final String SHOW_PHONE = "user/accounts/show-phone-number";

    /**
     * LAWYER_LIST starts with a slash and DOCTOR_LIST does not, although both follow the
     * user/<role>/list pattern.
     */
    public static final String LAWYER_LIST = "/user/lawyer/list";
    public static final String DOCTOR_LIST = "user/doctor/list";

    //标记不感兴趣
    public static final String NOT_INTRESTED = "notInterested/save";
    /**
     * SLIDE_PAGE is a complete https address with its own host and query string, not a path.
     * Prefixing it with BASE_URL would embed one address inside another.
     */
    public static final String SLIDE_PAGE = "https://www.verify.example/nc_verification?platform=Android";
    public static final String LOVE_LIST = "user/getSLianListLim";
    public static final String MODIFY_LOVE = "mate/updateMateStatus";
    public static final String SOMEONE_LOVE = "mate/getMateSelectionByUserId";

    /**
     * MATE holds SOMEONE_LOVE's path plus a leading slash. UPDATE_MATE and UPDATE_MATE_INFO update
     * different mate/ segments.
     */
    public static final String MATE = "/mate/getMateSelectionByUserId";
    public static final String UPDATE_MATE = "/mate/updateMateSelection";
    public static final String UPDATE_MATE_INFO = "mate/updateMateInformation";


    /**
     * VIDEO_SOMEONE queries under trends/, while VIDEO_LIST reads from /video and VIDEO_ADD and
     * VIDEO_DEL write to /userVideo.
     */
    public static final String VIDEO_ADD = "/userVideo/save";
    public static final String VIDEO_DEL = "/userVideo/deleteById";
    public static final String VIDEO_LIST = "/video/getListLim";
    public static final String VIDEO_SOMEONE = "trends/toUserVideoQuery";

    //----------------------------*账户----------------
    //VIP购买
    public static final String VIP_BUY = "user/accounts/payVip";
    //用户币规则
    public static final String MIBI_RULE = "user/coin/getMyCoinInfo";
    /**
     * MIBI_LIST reads user/coinLog, a separate prefix from user/coin used by MIBI_RULE and
     * DAYLY_SIGN. MINI_QR_CODE uses its own mini/ prefix.
     */
    public static final String MIBI_LIST = "user/coinLog/myQuery";
    public static final String DAYLY_SIGN = "user/coin/signUserCoin";
    public static final String MINI_QR_CODE = "mini/getMiniUnlimitedQrCode";

    //----------------------------*医助----------------

    //获取交易列表
    public static final String TRADE = "/user/trade/list";

    //----------------------------*消息----------------
    public static final String FRIENDS = "user/accounts/getFriendsList";

    /**
     * Request handling follows msg/<kind>ship/{prePay, agree, refuse}. The friendship forms are
     * here and in SEND_ADD_FRIEND, the tissueship forms in SEND_JOIN_MSG, ASSO_AGREE and
     * ASSO_REJECT, and PRIVATE_INVITE uses tissueGroupShip/prePay.
     */
    public static final String MESSAGE_APPLY_LIST = "msg/friendship/all";
    public static final String FRIEND_AGREE = "msg/friendship/agree";
    public static final String FRIEND_REJECT = "msg/friendship/refuse";

    //----------------------------*新的问答----------------
    public static final String ASK_TYPE = "consultation/consultationTypeList";
    public static final String POST_ASK = "consultation/post";
    public static final String ASK_LIST = "consultation/list";
    public static final String JOIN_ASK = "consultation/innerList";
    public static final String ASK_ANSWER_LIST = "consultation/answerList";
    public static final String DEL_ASK = "/consultation/cancel";
    public static final String REPLAY_ASK = "consultation/answer";
    /**
     * REPLAY_ASK_DEL points at consultation/answerDetail. Removing a question goes through DEL_ASK
     * at /consultation/cancel.
     */
    public static final String REPLAY_ASK_DEL = "consultation/answerDetail";
    //偏好(资讯)
    public static final String PURPOSE_LIST = "/user/setTopProps/selectList";
    /**
     * The three props entries all start with a slash. PURPOSE_LIST reads user/setTopProps while
     * the other two use user/myProps.
     */
    public static final String PURPOSE_SET_TOP = "/user/myProps/setTop";
    public static final String PURPOSE_MY = "/user/myProps/myQuery";
    public static final String PURPOSE_MY_FILTER = "/user/myProps/myList";

    //----------------------------*律诊所----------------
    public static final String REGION = "/user/region/list";
    public static final String LAWYER_CATEGORY = "/lawyer/category/list";


    public static final String DOCTOR_CATEGORY = "/doctor/category/list";
    public static final String ASK_DOCTOR_LIST = "advice/doctor/list";
    public static final String POST_DOCTOR_ASK = "advice/doctor/post";
    public static final String MY_DOCTOR_LIST = "/advice/my/doctor/list";
    /**
     * The advice entries mix slash forms; for example DOCTOR_REPLAY starts with a slash and
     * REPLAY_LEGAL does not, though both end in reply.
     */
    public static final String DOCTOR_REPLAY = "/advice/doctor/reply";

    public static final String ASK_LAW_LIST = "/advice/legal/list";
    public static final String ADVICE_DETAIL = "/advice/detail";

    public static final String REPLAY_LEGAL = "advice/legal/reply";
    public static final String MY_LAW_LIST = "advice/my/legal/list";
    public static final String ASK_DEATIL = "consultation/detail";
    public static final String ADVICE_COMMENT = "advice/common/list";
    public static final String AGREE_ASK = "consultation/AdoptAnswer";
    public static final String AS_PRISE = "advice/answer/like";

    /**
     * Bleachery entries split by role in the same way as the advice ones, with lawyer and doctor
     * variants of list and post. BLEA_COMMENTS further down reads bleachery/commentList, and
     * BLEA_COMMET posts to /bleachery/comment.
     */
    public static final String BLEACHERY = "/bleachery/lawyer/list";
    public static final String BLEA_DO = "bleachery/doctor/list";
    public static final String BLEA_DEATIL = "bleachery/detail";
    public static final String BLEA_COMMET = "/bleachery/comment";
    public static final String POST_BLEACHERY = "bleachery/lawyer/post";
    public static final String POST_BLEACHERY_DOCTOR = "bleachery/doctor/post";
    public static final String SP_PRISE = "bleachery/praise";

    //----------------------------*印象标签----------------
    //标签列表
    public static final String TISSUES_LABEL = "tissues/label";
    //创建社群
    public static final String CREATE_ASSO = "tissues/post";
    //修改社群
    public static final String MODIFY_ASSO = "tissues/update";
    /**
     * UPDATE_ASSO and MODIFY_ASSO hold identical text, tissues/update.
     */
    public static final String UPDATE_ASSO = "tissues/update";
    //设置标签
    public static final String SET_TAG = "tissues/setLabel";
    public static final String ASSOCIATION_LIST = "/tissues/list";
    public static final String ASSOCIATION_MSG = "/tissues/detail";
    /**
     * ASSO_INFO and ASSO_DETAIL_BACK further down both hold tissues/tissueDetail, while
     * ASSOCIATION_MSG reads /tissues/detail.
     */
    public static final String ASSO_INFO = "tissues/tissueDetail";
    public static final String ASSO_PERSON = "tissues/tissuePersonList";
    public static final String ASSO_EXIT = "tissues/exitTissue";
    public static final String ASSO_REMOVE_MEMBER = "tissues/removeTissue";
    public static final String JOIN_NOAUTH = "tissues/joinTissue";
    public static final String MYADD_ASSO = "tissues/innerList";
    public static final String MENBER = "tissues/personList";
    public static final String SEND_JOIN_MSG = "msg/tissueship/prePay";
    public static final String POST_NOTI = "tissueNotices/post";

    //----------------------------*专家信息----------------
    public static final String MY_REWARD = "user/reward/myRewardQuery";


    //----------------------------*文章----------------
    //投稿
    public static final String POST_ARTICLE = "avenues/post";
    //修改投稿
    public static final String MODIFY_ARTICLE = "avenues/update";
    /**
     * Articles use two prefixes: avenues/ for the post, update, del, list, detail and praise
     * entries, and shangmiArticle/ for the rest. The paired entries, such as DELETE_ARTICLE and
     * ARTICLE_DELETE, point at different paths.
     */
    public static final String DELETE_ARTICLE = "avenues/del";
    //文章详情
    public static final String ARTICLE_DETAIL_SQ = "shangmiArticle/getById";
    public static final String ARTICLE_TEMP = "shangmiArticle/questionsQuery";
    public static final String PUB_ARTICLE_TEMP = "shangmiArticle/createQuestions";
    public static final String PUB_ARTICLE_IN = "shangmiArticle/createInCircle";
    public static final String PUB_ARTICLE_OUT = "shangmiArticle/createOutCircle";
    public static final String ARTICLE_UPDATE = "shangmiArticle/updateById";
    //文章列表
    public static final String ARTICLE_LIST = "avenues/list";
    public static final String ARTICLE_LIST_OUT = "shangmiArticle/circleOutQuery";
    public static final String ARTICLE_MY = "shangmiArticle/myArticleQuery";
    public static final String SOMEONE_ARTICLE = "shangmiArticle/toUserArticleQuery";
    public static final String ARTICLE_LIST_IN = "shangmiArticle/circleInQuery";
    public static final String ARTICLE_DELETE = "shangmiArticle/deleteById";
    public static final String ARTICLE_DETAIL = "avenues/detail";
    //赞
    public static final String ARTICLE_PRAISE = "avenues/praise";
    /**
     * ARTICLE_PRISE_LIST and ARTICLE_ZAN use trendsZan/, as do DYNAMIC_ZAN and EXPLOSIVES_PRISE.
     * The query paths are articleQuery, trendsQuery and reportQuery, and the toggles are
     * changeArticleZan, changeTrendsZan and changeReportZan.
     */
    public static final String ARTICLE_PRISE_LIST = "trendsZan/articleQuery";
    public static final String ARTICLE_ZAN = "trendsZan/changeArticleZan";
    public static final String ARTICLE_LIST_ALL = "shangmiArticle/circleInAllQuery";
    //添加评论
    public static final String ARTICLE_COMMENT = "avenues/comment";
    //添加评论(新)
    public static final String COMMENT_ARTICLE = "user/comment/createArticleComment";
    //回复评论(新)
    public static final String REPLY_ARTICLE_COMMENT = "user/reply/createToArticleComment";
    //评论列表
    public static final String ARTICLE_COMMENT_LIST = "/avenues/commentList";
    //添加评论回复
    public static final String REPLY_ARTICLE_REPLY = "user/reply/createToArticleReply";
    //删除回复
    public static final String ARTICLE_REPLY_DELETE = "user/reply/deleteArticleReply";
    //删除评论
    public static final String ARTICLE_COMMENT_DELETE = "user/comment/deleteArticleCommentById";
    //评论详情
    public static final String COMMENT_DETAIL = "user/comment/getById";
    //评论list(我的)
    public static final String MSG_COMMENT_LIST = "user/comment/toMyCommentQuery";
    //评论列表(文章)
    public static final String ARTICLE_COMMENT_SQ_LIST = "user/comment/articleCommentQuery";

    //分享
    public static final String ARTICLE_FORWARD = "trends/createArticleForward";


    //----------------------------*招商----------------
    //投稿
    public static final String POST_ZHAO = "article/post";
    //修改投稿
    public static final String MODIFY_ZHAO = "article/update";

    public static final String ZHAO_LIST = "/article/list";
    public static final String ZHAO_COMMENT_LIST = "/article/commentList";
    /**
     * ZHAO_CATAGORY is a single segment with no prefix or slash; LOVE_OPTION further down has the
     * same form.
     */
    public static final String ZHAO_CATAGORY = "articleTypeList";

    //----------------------------*正常交友----------------
    public static final String HOBBY = "/mate/updateMateInteresting";
    public static final String UPDATE_LOVE_RICH = "mate/updateTrMateDetail";

    //----------------------------*动态----------------
    public static final String FOCUS_USER = "user/accounts/follow";
    /**
     * FOCUS_CANCEL pairs with FOCUS_USER through follow and unFollow. The trends/ entries that
     * follow read and write dynamics, as opposed to the moments/ prefix used earlier.
     */
    public static final String FOCUS_CANCEL = "user/accounts/unFollow";
    public static final String BYE_BYE = "/user/accounts/pullBlack";
    public static final String HOME_FOCUS_DYNAMIC = "trends/getMyFriendTrendsQuery";
    public static final String HOME_NORMAL_DYNAMIC = "trends/getNormalListLim";
    public static final String HOME_SM_DYNAMIC = "trends/getSMaiListLim";
    public static final String PUB_DYNAMIC_CIRCLE = "trends/createInCircle";
    public static final String PUB_DYNAMIC_OUT = "trends/createOutCircle";
    public static final String DYNAMIC_MY = "trends/myQuery";
    public static final String DYNAMIC_UPDATE = "trends/updateById";
    public static final String DYNAMIC_DELETE = "trends/deleteById";

    //添加互助反馈
    public static final String REFLECT = "report/createReport";

    /**
     * Activity entries share activity/, and most list queries end in ListLim. POST_ACTIVE uses
     * publish and ACTIVE_ENROLL uses signUp.
     */
    public static final String MY_ACTIVE = "activity/getMyJoinActivityListLim";
    public static final String SOMEONE_ACTIVE = "activity/getActivityListLimByUserId";
    public static final String POST_ACTIVE = "activity/publish";
    public static final String ACTIVE_DETAIL = "activity/getActivityDetail";
    public static final String ACTIVE_ENROLL = "activity/signUp";
    public static final String ACTIVE_ENROLL_LIST = "activity/getSignUpListLim";
    public static final String ACTIVE_LIST = "activity/getActivityListLim";


    //----------------------------*添加和解除好友关系---------------
    public static final String SEND_ADD_FRIEND = "msg/friendship/prePay";
    public static final String SM_POSTER = "trPoster/selectList";
    public static final String CLOUD_PIC = "trPoster/query";
    //----------------------------*IM聊天---------------
    public static final String LOVE_OPTION = "queryTrOptionsAll";


    //----------------------------*公共接口---------------
    public static final String GOODBYE_ASSO = "tissues/assignMent";
    /**
     * News entries mix slash forms: POST_REVEAL and REVEAL_COMMENT_LIST start with a slash, while
     * MODIFY_REVEAL and REVEAL_LIST do not.
     */
    public static final String INVITE = "prePay/addInvite";
    public static final String INVITE_RECORD = "invitation/getInvitationRecordsByYid";
    public static final String INVITE_OPERATION = "/prePay/updateInvite";
    public static final String MY_INVITE_LIST = "prePay/getInviteListLim";
    public static final String MODIFY_REVEAL = "news/update";
    public static final String POST_REVEAL = "/news/post";
    public static final String REVEAL_LIST = "news/list";
    public static final String REVEAL_COMMENT_LIST = "/news/commentList";


    /**
     * LIVE_MY is the only liveBroadcast entry with a leading slash. The meeting entries use
     * contactActivity for events and contactActivityMember for participants.
     */
    public static final String LIVE_MY = "/liveBroadcast/myQuery";
    public static final String LIVE_UPDATE = "liveBroadcast/updateById";
    public static final String LIVE_DELETE = "liveBroadcast/deleteById";
    public static final String CIRCLE_LIVE_LIST = "liveBroadcast/circleQuery";
    public static final String CIRCLE_LIVE_PUB = "liveBroadcast/save";
    public static final String MEETING_MY = "/contactActivityMember/myQuery";
    public static final String MEETING_DETAIL = "/contactActivity/getById";
    //公域动态列表
    public static final String DYNAMIC_LIST = "trends/circleOutQuery";
    public static final String PUT_ALI_ID_RESUALT = "aLiYunRPBasic/authNotice";


    /**
     * The message-centre entries gather paths from several prefixes. noticeHelper, user/reply,
     * userLikeLog, user/reward, trendsZan and orderLog are all reached through MSG_ names.
     */
    public static final String MSG_HELPER = "noticeHelper/query";
    public static final String MSG_REPLY = "user/reply/toMyReplyQuery";
    public static final String COMMENT_REPLY_LIST = "user/reply/query";
    public static final String MSG_FOCUS = "userLikeLog/toMyQuery";
    public static final String MSG_REWARD = "user/reward/toMyRewardQuery";
    public static final String MSG_PRISE = "trendsZan/toMyZanQuery";
    public static final String MSG_GOODS_COUNT = "orderLog/getCount";
    public static final String MSG_GOODS_MY = "orderLog/myQuery";
    public static final String MSG_GOODS_STORE = "orderLog/storeQuery";


    public static final String DYNAMIC_ALL = "trends/getQueryOutCircle";

    /**
     * JOIN_CIRCLE_AUDIT posts to circleUserReview/create and JOIN_CIRCLE_NO_AUDIT to
     * circleUserReview/joinCircle. The review counts and decisions further down use the same
     * prefix.
     */
    public static final String MY_CIRCLE_LIST = "businessCircle/myPageList";
    public static final String CREATE_CIRCLE = "businessCircle/create";
    public static final String CIRCLE_RECOMMEND = "businessCircle/pageRecommendList";
    public static final String JOIN_CIRCLE_AUDIT = "circleUserReview/create";
    public static final String JOIN_CIRCLE_NO_AUDIT = "circleUserReview/joinCircle";
    public static final String GET_VIP_PACAKAGE = "user/accounts/queryTrVipMoneyAll";
    public static final String MY_POST_ACTIVE = "activity/getMyActivityListLim";


    public static final String ASSO_NOTI = "tissueNotices/list";


    public static final String NOTI_DELETE = "tissueNotices/del";
    public static final String CIRCLE_EXIT = "businessCircle/quitCircle";
    public static final String CIRCLE_CHANNEL_UPDATE = "circleUserBlock/saveOrUpdate";
    /**
     * CIRCLE_COLUMN_UPDATE is the only circle entry here under a tissue/ level and with a leading
     * slash.
     */
    public static final String CIRCLE_COLUMN_UPDATE = "/tissue/circleInitialModule/saveOrUpdate";
    public static final String CIRCLE_SET_BLACK = "businessCircle/changeCircleBlackList";
    public static final String CIRCLE_DYNAMIC__TOP_LIST = "trendsAd/circleTopTrendsList";
    public static final String CIRCLE_DYNAMIC_SET_TOP = "trendsAd/setTop";
    public static final String CIRCLE_REMOVE_MEMBER = "businessCircle/removeCircleUser";
    public static final String CIRCLE_SET_ADMIN = "businessCircle/setAsAdmin";
    public static final String CIRCLE_SET_TAG = "businessCircle/circleUserModifyTag";
    public static final String CIRCLE_DETAIL = "businessCircle/getById";
    public static final String CIRCLE_LIST = "businessCircle/pageList";
    public static final String MY_CIRCLE = "businessCircle/myList";
    public static final String CIRCLE_BLACK_LIST = "businessCircle/circleUserBlackList";
    public static final String CIRCLE_AUDIT_NUMBER = "circleUserReview/getEnterReviewCount";
    public static final String QUREY_VIP = "user/queryVipMoney";
    /**
     * RESET_CIRCLE holds businessCircle/updateById with a leading slash, while the neighbouring
     * businessCircle entries have none.
     */
    public static final String RESET_CIRCLE = "/businessCircle/updateById";
    public static final String CIRCLE_BLOCK_ADD = "circleBlock/create";
    public static final String CIRCLE_BLOCK_EDIT = "circleBlock/updateById";
    public static final String CIRCLE_BLOCK_DELETE = "circleBlock/deleteById";
    public static final String CIRCLE_CERT = "circleCert/create";
    public static final String CIRCLE_CERT_STATUS = "circleCert/getByCircleId";
    public static final String CIRCLE_TOOL_URL = "/votingActivity/getCircleVoterUrls";


    public static final String MSG_CIRCLE_AUDIT_MY = "circleUserReview/myPageList";
    public static final String MSG_CIRCLE_AUDIT = "circleUserReview/circlePageList";
    /**
     * Audit decisions use updatePass and updateNotPass under circleUserReview. MSG_ALL_NUMBER
     * reads the count from noticeHelper.
     */
    public static final String MSG_CIRCLE_AUDIT_AGREE = "circleUserReview/updatePass";
    public static final String MSG_CIRCLE_AUDIT_DISAGREE = "circleUserReview/updateNotPass";
    public static final String MSG_ALL_NUMBER = "noticeHelper/getAllCount";


    /**
     * Every projectPlatform and userEnterprise entry in this block starts with a slash. Each
     * follows save, getById, updateById, deleteById, myQuery and circleQuery, and
     * BUSINESS_COMPANY_PARSE adds an image-based lookup.
     */
    public static final String BUSINESS_RES_TYPE = "/user/projectPlatform/getOptionsByProjectType";
    public static final String BUSINESS_RES_PUB = "/user/projectPlatform/save";
    public static final String BUSINESS_RES_DETAIL = "/user/projectPlatform/getById";
    public static final String BUSINESS_RES_UPDATE = "/user/projectPlatform/updateById";
    public static final String BUSINESS_RES_DELETE = "/user/projectPlatform/deleteById";
    public static final String BUSINESS_RES_MY = "/user/projectPlatform/myQuery";
    public static final String BUSINESS_RES_LIST = "/user/projectPlatform/circleQuery";
    public static final String BUSINESS_COMPANY_PARSE = "/user/userEnterprise/getEnterpriseInfoByImage";
    public static final String BUSINESS_COMPANY_DETAIL = "/user/userEnterprise/getById";
    public static final String BUSINESS_COMPANY_UPDATE = "/user/userEnterprise/updateById";
    public static final String BUSINESS_COMPANY_DELETE = "/user/userEnterprise/deleteById";
    public static final String BUSINESS_COMPANY_LIST = "/user/userEnterprise/circleQuery";
    public static final String BUSINESS_COMPANY_MY = "/user/userEnterprise/myQuery";
    public static final String BUSINESS_COMPANY_SAVE = "/user/userEnterprise/save";

    /**
     * Report comments and replies use the same user/comment and user/reply pattern as articles and
     * trends: create<X>Comment, createTo<X>Comment, createTo<X>Reply, delete<X>Reply and
     * delete<X>CommentById, with X set to Report here.
     */
    public static final String EXPLOSIVES_LIST = "shangmiReport/query";
    public static final String EXPLOSIVES_DETAIL = "shangmiReport/getById";
    public static final String EXPLOSIVES_PRISE_LIST = "trendsZan/reportQuery";
    public static final String EXPLOSIVES_REPLY_DELETE = "user/reply/deleteReportReply";
    public static final String EXPLOSIVES_COMMENTS = "user/comment/reportCommentQuery";
    public static final String COMMENT_EXPLOSIVES = "user/comment/createReportComment";
    public static final String EXPLOSIVES_PRISE = "trendsZan/changeReportZan";
    public static final String PUB_EXPLOSIVES = "shangmiReport/create";
    public static final String EXPLOSIVE_FORWARD = "trends/createReportForward";
    public static final String EXPLOSIVES_MY_LIST = "shangmiReport/myQuery";
    public static final String UPDATE_EXPLOSIVES = "shangmiReport/updateById";
    public static final String EXPLOSIVES_DELETE = "shangmiReport/deleteById";
    public static final String EXPLOSIVES_COMMENT_DELETE = "user/comment/deleteReportCommentById";
    public static final String REPLY_EXPLOSIVES_COMMENT = "user/reply/createToReportComment";
    public static final String REPLY_EXPLOSIVES_REPLY = "user/reply/createToReportReply";

    public static final String DYNAMIC_LIST_CIRCLE = "trends/circleInQuery";
    public static final String SOMEONE_CIRCLE_LIST = "businessCircle/toUserPageList";
    public static final String MEETING_CHAT_SEND = "activitySiteInformation/save";
    public static final String INNER_CIRCLE_LIST = "innerCircle/circleQuery";
    public static final String CREATE_INNER_CIRCLE = "innerCircle/save";
    public static final String INNER_CIRCLE_UPDATE = "innerCircle/updateById";
    public static final String INNER_CIRCLE_DEL = "innerCircle/deleteById";
    /**
     * Inner-circle dynamics are read and published through trends/, while membership uses
     * innerCircleUser/ and the circle itself uses innerCircle/.
     */
    public static final String INNER_CIRCLE_DYNAMIC = "trends/innerCircleInQuery";
    public static final String INNER_CIRCLE_DYNAMIC_PUB = "trends/createInInnerCircle";
    public static final String INNER_CIRCLE_JOIN = "innerCircleUser/joinInnerCircle";
    public static final String INNER_CIRCLE_MEMBER = "innerCircleUser/innerCircleQuery";
    public static final String INNER_CIRCLE_MEMBER_DEL = "innerCircleUser/deleteById";
    public static final String INNER_CIRCLE_PEOPLE_ADD = "innerCircleUser/batchAdd";
    public static final String INNER_CIRCLE_QUIT = "innerCircleUser/quitByInnerCircleId";
    /**
     * The fund entries mix slash forms. ZCOU_BUY is fund/support and ZCOU_BUY_LIST is
     * /fund/support/list, while ZCOU_COMMENT_LIST is /fund/supportList, a separate path.
     */
    public static final String ZCOU_BUY = "fund/support";
    public static final String ZCOU_COMMENT_REPLAY = "/fund/reply";
    public static final String ZCOU_BUY_LIST = "/fund/support/list";
    public static final String ZCOU_COMMENT_LIST = "/fund/supportList";
    public static final String ZCOU_DETAIL = "fund/detail";
    public static final String ZCOU_LIST = "fund/list";
    public static final String POST_ZCOU = "fund/post";
    public static final String REMOVE_PRIVATE_PERSON = "tissueGroup/removePerson";
    /**
     * PARSE_LINK has no leading slash and WEIXIN_URL_PARSE has one, although both sit under url/.
     */
    public static final String PARSE_LINK = "url/parsingInfo";
    public static final String WEIXIN_URL_PARSE = "/url/wxArticleParsing";


    public static final String CIRCLE_MEMBER = "businessCircle/circleUserPageList";
    public static final String CIRCLE_NOTICE_HOME = "circleNotify/selectOne";
    public static final String JOIN_CODE_VERIFY = "circleUserReview/checkInviteCode";


    /**
     * Withdrawal and payment entries use accounts/ without user/. The alipay and wxpay segments
     * pick the channel, and ALIPAY_VERIFY is the only one in this group with a leading slash.
     */
    public static final String GET_WATER_RECORD = "accounts/myself/queryMyWithdrawDeposit";
    public static final String TO_ALIPAY = "accounts/alipay/withdrawDeposit";
    public static final String ALIPAY_VERIFY = "/accounts/alipay/alipayVerification";
    public static final String WEIXIN_VERIFY = "accounts/wxpay/notify";
    public static final String SM_PAY = "/accounts/myself/payway";

    public static final String MEETING_MEMBER_DETAIL = "/contactActivityMember/getById";


    public static final String ALIPAY = "accounts/alipay/prepay";
    public static final String ALIPAY_AUTH = "accounts/alipay/getAuthInfo";
    public static final String WEIXIN_PAY = "accounts/wxpay/prepay";

    /**
     * The four lookup paths differ only in the object named before ByPayOrderNo: Article, Circle,
     * Trends or Orders.
     */
    public static final String SN_TO_ARTICLE = "accounts/getArticleByPayOrderNo";
    public static final String SN_TO_CIRCLE = "accounts/getCircleByPayOrderNo";
    public static final String SN_TO_DYNAMIC = "accounts/getTrendsByPayOrderNo";
    public static final String SN_TO_ORDER = "accounts/getOrdersByPayOrderNo";

    public static final String ASSO_REJECT = "msg/tissueship/refuse";
    public static final String ASSO_AGREE = "msg/tissueship/agree";
    public static final String STORE_OPEN = "goods/store/changeEnabled";
    public static final String ASSO_DETAIL_BACK = "tissues/tissueDetail";
    public static final String PUT_IP = "user/accounts/uploadLastTime";

    public static final String USER_LIST="/user/getContactsPage";

    /**
     * BIND_CODE holds the same text as VERIFY_CODE_PHONE near the top, while BIND_CODE_OTHER uses
     * msg/bindPNumber.
     */
    public static final String BIND_CODE="msg/changePNumber";
    public static final String BIND_CODE_OTHER="msg/bindPNumber";
    public static final String ARTICLE_CIRCLE_BLOCK="shangmiArticle/circleInBlock";
    public static final String PUB_ARTICLE_IN_BLOCK="shangmiArticle/createInBlock";
    /**
     * Both NoRatio withdrawals share withdrawDepositNoRatio and differ only in the wxpay or alipay
     * segment. MONEY_TO_SM uses goods/store.
     */
    public static final String MONEY_TO_WECHAT="accounts/wxpay/withdrawDepositNoRatio";
    public static final String MONEY_TO_ALIPAY="accounts/alipay/withdrawDepositNoRatio";
    public static final String MONEY_TO_SM="goods/store/withdrawalToUserAmount";
    public static final String PRIVATE_INVITE="msg/tissueGroupShip/prePay";
    public static final String JOIN_PRIVATE="/tissueGroup/joinGroup";
    public static final String CIRCLE_NOTICE_MODIFY="circleNotify/updateById";


    /**
     * MONEY_BIND_ALIPAY and MONEY_BIND_WECHAT start with a slash, while MONEY_BIND_INFO, under the
     * same user/tripartiteWithdrawal prefix, does not.
     */
    public static final String MONEY_BIND_ALIPAY = "/user/tripartiteWithdrawal/saveAliYun";
    public static final String MONEY_BIND_WECHAT = "/user/tripartiteWithdrawal/save";
    public static final String MY_TEAM= "user/partner/myTeamListLim";
    public static final String  MONEY_BIND_INFO= "user/tripartiteWithdrawal/myTripartite";

    public static final String ENTERPRISE_MY= "enterpriseInformation/myQuery";
    /**
     * The two tissues_moments paths are the only ones in the class with an underscore inside a
     * segment; they differ only in group/list against tissue/list.
     */
    public static final String ASSO_PRIVATE_DYNAMIC="tissues_moments/group/list";
    public static final String ASSO_DYNAMIC="tissues_moments/tissue/list";
    public static final String ENTERPRISE_ADD= "enterpriseInformation/create";
    public static final String ENTERPRISE_UPDATE= "enterpriseInformation/updateById";
    public static final String ENTERPRISE_DEL= "enterpriseInformation/delete";
    public static final String MEETING_SIGN= "contactActivityMember/confirmSingIn";
    public static final String CIRCLE_NOTICE="circleNotify/query";
    public static final String CIRCLE_TAG_LIST="circleTag/selectList";
    public static final String CIRCLE_TAG_ADD="circleTag/create";
    public static final String CIRCLE_TAG_UPDATE="circleTag/updateById";
    public static final String CIRCLE_TAG_DELETE="circleTag/deleteById";
    public static final String CIRCLE_NOTICE_DETAIL="circleNotify/getById";
    public static final String CIRCLE_NOTICE_DELETE="circleNotify/deleteById";
    public static final String INNER_CIRCLE_DETAIL="innerCircle/getById";
    public static final String INNER_CIRCLE_CHECK_CODE="innerCircleUser/checkJoinCode";
    public static final String CIRCLE_PUBLISH_NOTICE="circleNotify/create";
    public static final String PRIVATE_LIST="tissueGroup/list";
    public static final String PRIVATE_DETAIL="tissueGroup/detail";
    public static final String PRIVATE_DELETE="tissueGroup/del";
    public static final String PRIVATE_ADD="tissueGroup/add";
    public static final String PRIVATE_MENBERS="tissueGroup/personList";
    public static final String MODIFY_PRIVATE="tissueGroup/update";
    public static final String ZCOU_MY = "fund/innerList";
    public static final String MEETING_CIRCLE= "/contactActivity/circleQuery";
    public static final String MEETING_DELETE= "/contactActivity/deleteById";
    /**
     * Meeting entries from here on mostly start with a slash. The activityTrends and
     * activitySiteInformation entries do not, except MEETING_DYNAMIC_TOP.
     */
    public static final String MEETING_MEMBER= "/contactActivityMember/activityQuery";
    public static final String MEETING_CHAT_LIST_D= "activityTrends/activityQuery";
    public static final String MEETING_DYNAMIC_DEL="activityTrends/delete";
    public static final String MEETING_DYNAMIC_PUB="activityTrends/save";
    public static final String MEETING_CHAT_DEL="activitySiteInformation/delete";
    public static final String MEETING_DYNAMIC_TOP="/activityTrends/changeTop";
    public static final String MEETING_ALL="/contactActivity/query";
    public static final String MEETING_PUB="/contactActivity/save";
    public static final String MEETING_UPDATE="/contactActivity/updateById";
    public static final String MEETING_ENABLE="/contactActivity/enable";
    public static final String MEETING_UPDATE_JOIN="/contactActivityMember/updateById";
    public static final String BLEA_COMMENTS="bleachery/commentList";
    public static final String MEETING_CHAT_LIST="activitySiteInformation/activityQuery";

    public static final String MEETING_JOIN="/contactActivityMember/save";
    public static final String VOTE_LIST="/votingActivity/query";
    public static final String VOTE_CIRCLE_LIST="/votingActivity/circleQuery";
    public static final String VOTE_MY_LIST="/activityMember/myQuery";
    public static final String VOTE_MODIFY_REGIST="/activityMember/updateById";
    public static final String PUB_AD="circleAdvertisement/save";
    public static final String AD_LIST="circleAdvertisement/circleQuery";
    public static final String AD_BANNER_LIST="circleAdvertisement/selectList";
    public static final String AD_DETAIL="/circleAdvertisement/getById";
    public static final String AD_UPDATE="circleAdvertisement/updateById";
    public static final String AD_DEL="circleAdvertisement/deleteById";
    public static final String AD_CUSTOMERS="circleAdvertisementUser/query";
    public static final String CIRCLE_GIFT_OTHER="businessCircle/setAsManager";
    /**
     * Trends replies and comments follow the same user/reply and user/comment pattern as articles
     * and reports, with Trends as the object segment.
     */
    public static final String REPLY_DYNAMIC_REPLY = "user/reply/createToTrendsReply";
    public static final String REPLY_DYNAMIC_COMMENT = "user/reply/createToTrendsComment";
    public static final String DYNAMIC_SOMEONE= "trends/toUserTrendsQuery";
    public static final String DYNAMIC_ZAN_LIST= "trendsZan/trendsQuery";
    public static final String DYNAMIC_COMMENT_SQ= "user/comment/createTrendsComment";
    public static final String DYNAMIC_COMMENT_LIST= "user/comment/trendsCommentQuery";
    public static final String DYNAMIC_ZAN= "trendsZan/changeTrendsZan";
    public static final String DYNAMIC_FORWARD= "trends/createTrendsForward";
    public static final String DYNAMIC_COMMENT_DELETE= "user/comment/deleteTrendsCommentById";
    public static final String DYNAMIC_COMMENT_REPLY_DELETE= "user/reply/deleteTrendsReply";
    public static final String DYNAMIC_DETAIL_SQ = "trends/getById";

    /**
     * UMENG_PUSH_TOKEN uses the youMengUPush prefix, which no other entry here shares.
     */
    public static final String UMENG_PUSH_TOKEN="youMengUPush/uploadDeviceToken";


}
