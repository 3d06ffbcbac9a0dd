/*
 * Paged list of type "2" materials shown in a pull-to-refresh LRecyclerView. MaterialPresenter is
 * given this fragment as its IMaterialView, through which it can read the page, type, category and
 * uid getters. Results arrive in onResult and are appended to the same list the adapter was built
 * with. Pull-down resets the page to 1 and marks the next result to replace the list, while
 * load-more advances the page only after the previous result brought items. Tapping an item opens
 * MaterialDetailsActivity with that item's id.
 */
package com.branetra.jxf.view.material;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.branetra.jxf.R;
import com.branetra.jxf.adapter.MaterislAdapter;
import com.branetra.jxf.entity.MaterialListBean;
import com.branetra.jxf.presenter.material.MaterialPresenter;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class BusinessesMustFragment extends Fragment implements IMaterialView {
    /**
     * Passed to refreshComplete as the page size of each load.
     */
    private static final int REQUEST_COUNT = 10;
    View view;
    private View mEmptyView;
    private LRecyclerView expandList;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private MaterislAdapter myAdapter;
    /**
     * Shared with myAdapter: onResult mutates it in place and then notifies the adapter, and item
     * clicks index into it by position.
     */
    private List<MaterialListBean.DataBean.ListBean> data = new ArrayList<>();
    /**
     * 1-based page number sent with every request.
     */
    private int page = 1;
    private String type = "2"; //商务必备
    private MaterialPresenter presenter;
    /**
     * Set when the last result had items and consumed by the next load-more, so scrolling cannot
     * queue a second page request before a result comes in.
     */
    private boolean isloadmore = false;
    /**
     * Tells onResult to clear the list before adding, so a refresh replaces the items rather than
     * appending to them.
     */
    private boolean isRefresh = false;
    private SharedPreferences sharedPreferences;
    private int uid;
    private String key;

    //下拉刷新
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            isRefresh = true;
            page = 1;
            initData();
        }
    };

    //加载更多
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Example: page 1 returns 10 items, so isloadmore becomes true. Scrolling to the end
            // then sets page 2 and clears the flag. If page 2 comes back empty, the flag stays
            // false and the next load-more only shows the no-more footer.
            if (isloadmore) {
                isloadmore = false;
                page++;
                initData();
            } else {
                expandList.setNoMore(true);
            }
        }
    };

    MaterislAdapter.mOnItemClickListener mItemClickListener = new MaterislAdapter.mOnItemClickListener() {
        @Override
        public void onEdit(int pos) {

        }

        @Override
        public void onDel(int pos) {

        }

        @Override
        public void onItemClickListener(int pos) {
            Intent intent = new Intent(getActivity(), MaterialDetailsActivity.class);
            // pos must be a valid index into data; the chosen item's id is passed to the details
            // screen.
            intent.putExtra("id", data.get(pos).getId());
            startActivity(intent);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_material, container, false);
        ButterKnife.bind(this, view);
        sharedPreferences = getActivity().getSharedPreferences("configuration", Context.MODE_PRIVATE);
        // Falls back to uid 0 and a null key when nothing is stored.
        uid = sharedPreferences.getInt("user_id", 0);
        key = sharedPreferences.getString("key", null);
        presenter = new MaterialPresenter(this);
        expandList = (LRecyclerView) view.findViewById(R.id.material_gridview);
        expandList.setLayoutManager(new LinearLayoutManager(getActivity()));
        myAdapter = new MaterislAdapter(getActivity(), data);
        mEmptyView = view.findViewById(R.id.empty_view);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myAdapter);
        expandList.setAdapter(mLRecyclerViewAdapter);
        expandList.setRefreshProgressStyle(23);
        expandList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        expandList.setLoadingMoreProgressStyle(22);
        expandList.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black, R.color.background);
        expandList.setFooterViewColor(R.color.colorAccent, R.color.text_color_black, android.R.color.white);
        expandList.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        expandList.refresh();

        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.split)
                .build();
        expandList.addItemDecoration(divider);

        expandList.setOnRefreshListener(onRefreshListener);
        expandList.setOnLoadMoreListener(onLoadMoreListener);
        myAdapter.setmOnItemClickListener(mItemClickListener);
        // Issues the page-1 request once all views and listeners are in place.
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        // The category is always "0", and the key is not sent with this call.
        presenter.getMaterialList(getActivity(), getType(), getPage(), getCat_id(),getUid());
    }

    private void notifyDataSetChanged() {
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public String getCat_id() {
        return "0";
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void onResult(MaterialListBean.DataBean goods) {
        // A null result changes nothing, including the loading indicator.
        if (goods != null) {
            if (isRefresh) {
                isRefresh = false;
                data.clear();
            }
            // Only a non-empty page re-arms load-more; an empty one shows mEmptyView.
            if (goods.getList().size() > 0) {
                isloadmore = true;
                for (int i = 0; i < goods.getList().size(); i++) {
                    data.add(goods.getList().get(i));
                }
            } else {
                expandList.setEmptyView(mEmptyView);
            }
            // Ends the header or footer loading state for this load before the adapter redraws.
            expandList.refreshComplete(REQUEST_COUNT);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public String getKey() {
        return key;
    }

}
