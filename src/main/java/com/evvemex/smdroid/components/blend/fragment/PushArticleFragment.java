/*
 * Lists Article entries ten per request, filtered by the newsTitle parameter, and acts as the
 * PBlend view that receives results in showData or showError. The page number is sent both as
 * pageNum in the map and as the tag. showData uses tag 1 to replace the adapter's data and any
 * larger tag to append to it. The response code picks one of three branches: 200 fills the list,
 * 10004 prompts a fresh login, and any other code shows the returned message.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.ArticleDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.ArticleAdapter;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class PushArticleFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    ArticleAdapter adapter = null;
    private QMUITipDialog tipDialog;

    /**
     * Holds the last search's parameters. The refresh and load-more callbacks mutate this map in
     * place instead of building a new one, so they keep the newsTitle filter that search set.
     */
    private Map<String, String> map;

    public PushArticleFragment() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list, adapter and listeners are set up before the first request, so the view is
        // ready before any result reaches showData.
        initAdapter();
        tvHint.setVisibility(View.GONE);
        search("");
    }

    public void search(String title) {
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "" + 1);
        map.put("newsTitle", title);
        // Here the map comes first and the tag second; the Ask and Association fragments pass
        // these arguments in the reverse order.
        getP().getArticlePush(map, 1);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "" + 1);
                getP().getArticlePush(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                // Any page other than 1 is appended in showData. For example, loading page 2 after
                // page 1 gives up to 20 rows.
                getP().getArticlePush(map, page);
            }
        });

        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);

        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * The adapter is built lazily and reused, and its click handler is attached only at creation.
     * A tap opens ArticleDetailActivity with the row id, passing the fixed value 1004 as the third
     * argument.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, ArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, ArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    ArticleDetailActivity.launch(context, model.getId() + "", 1004);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // A failed request only dismisses a tip dialog if one exists and shows the error text. The
        // list keeps whatever it already held.
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tag, Object object) {
        if (tipDialog != null)
            tipDialog.dismiss();
        // Results of any other type are ignored.
        if (object instanceof Article) {
            Article article = (Article) object;
            tvHint.setVisibility(View.GONE);
            // Only code 200 touches the adapter, so the 10004 and other-code branches leave the
            // current rows unchanged.
            if(article.getCode()==200){
                if (tag == 1){
                    getAdapter().setData(article.getResult().getList());
                }else{
                    getAdapter().addData(article.getResult().getList());
                }
                recyclerView.setPage(tag,article.getResult().getPagination().getTotalPage());
            }else if(article.getCode()==10004){
                final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder
                        .setTitle("登录失效")
                        .setMessage("请重新登录！")
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                LoginActivity.launch(context);
                                context.finish();
                            }
                        });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // Tapping outside cannot dismiss the dialog, but it remains cancelable with the
                // back key.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else {
                QMUtil.showMsg(context, article.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Uses the same layout as the other list fragments here; it provides the recycler view and
        // the hint text bound above.
        return R.layout.fragment_search_asso;
    }
}
