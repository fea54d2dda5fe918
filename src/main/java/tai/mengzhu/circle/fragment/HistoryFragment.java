/*
 * Lists the stored conversion history and lets the user act on one record. init sets the title,
 * creates the HistoryAdapter and attaches it to a single-column grid. onResume then reloads every
 * ConvertHistory row from LitePal, so records saved while the fragment was hidden appear. Tapping
 * a row opens a menu: its first entry shares the file of a PDF record or opens
 * ImgTransTextActivity for other records, and its second entry deletes the record, its file and
 * the row. Views are found through an id-keyed cache that is emptied when the view is destroyed.
 */
package tai.mengzhu.circle.fragment;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.saomiao.chw.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.litepal.LitePal;

import tai.mengzhu.circle.util.FileUtils;
import tai.mengzhu.circle.activty.ImgTransTextActivity;
import tai.mengzhu.circle.adapter.HistoryAdapter;
import tai.mengzhu.circle.base.BaseFragment;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;
import tai.mengzhu.circle.entity.ConvertHistory;

public final class HistoryFragment extends BaseFragment {

    /**
     * Maps view ids to views of the current view hierarchy; it is created lazily on the first
     * lookup.
     */
    private HashMap viewCache;
    /**
     * Assigned in init. Every reader throws an uninitialized-property exception while it is still
     * null, so init must run before onResume or any tap.
     */
    private HistoryAdapter adapter;

    /**
     * Static accessor used by the inner listener; it throws rather than return a null adapter.
     */
    public static final HistoryAdapter access$getAdapter$p(HistoryFragment historyFragment) {
        HistoryAdapter historyAdapter = historyFragment.adapter;
        if (historyAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return historyAdapter;
    }

    public static final void access$showItemDialog(HistoryFragment historyFragment, int position) {
        historyFragment.showItemDialog(position);
    }

    private final void showItemDialog(final int position) {
        String[] items;
        // Both menus have two entries and only the first differs by record type. Index 0 therefore
        // means share for PDF records and recognition for the others, and index 1 always means
        // delete.
        String[] pdfItems = {"分享", "删除"};
        HistoryAdapter historyAdapter = this.adapter;
        if (historyAdapter != null) {
            // The type is read here to build the menu, and it is read again in the listener when
            // an entry is picked.
            if (historyAdapter.getItem(position).getType() == ConvertHistory.Companion.getTYPE_PDF()) {
                items = pdfItems;
            } else {
                items = new String[]{"识别", "删除"};
            }
            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(getActivity());
            builder.addItems(items, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    Intrinsics.checkNotNullParameter(dialog, "dialog");
                    // Read before any branch runs, so the file path is still at hand after the
                    // record is deleted.
                    String filePath = HistoryFragment.access$getAdapter$p(HistoryFragment.this).getItem(position).getFilePath();
                    if (which == 0 && HistoryFragment.access$getAdapter$p(HistoryFragment.this).getItem(position).getType() == ConvertHistory.Companion.getTYPE_PDF()) {
                        FileUtils.shareFile(HistoryFragment.this.getActivity(), filePath);
                    } else if (which == 0) {
                        // Hands the record's stored image path and its type on to the recognition
                        // screen.
                        ImgTransTextActivity.start(HistoryFragment.this.getActivity(),
                                HistoryFragment.access$getAdapter$p(HistoryFragment.this).getItem(position).getImgPath(),
                                HistoryFragment.access$getAdapter$p(HistoryFragment.this).getItem(position).getType());
                    } else {
                        // Each step here reads the item at position before removeAt is called with that
                        // same position, so the order must stay as written.
                        HistoryFragment.access$getAdapter$p(HistoryFragment.this).getItem(position).delete();
                        FileUtils.deleteFile(filePath);
                        HistoryFragment.access$getAdapter$p(HistoryFragment.this).removeAt(position);
                        // Set again after each removal, so the empty layout shows once the last
                        // row is gone.
                        HistoryFragment.access$getAdapter$p(HistoryFragment.this).setEmptyView(R.layout.layout_empty);
                    }
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    protected void init() {
        super.init();
        ((QMUITopBarLayout) findCachedViewById(R.id.topbar)).setTitle("记录");
        this.adapter = new HistoryAdapter();
        ((RecyclerView) findCachedViewById(R.id.history_list)).setLayoutManager(new GridLayoutManager(getActivity(), 1));
        ((RecyclerView) findCachedViewById(R.id.history_list)).addItemDecoration(new GridSpaceItemDecoration(1, 10, 10));
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.history_list);
        HistoryAdapter historyAdapter = this.adapter;
        if (historyAdapter != null) {
            recyclerView.setAdapter(historyAdapter);
            HistoryAdapter historyAdapter2 = this.adapter;
            if (historyAdapter2 != null) {
                historyAdapter2.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                        Intrinsics.checkNotNullParameter(baseQuickAdapter, "<anonymous parameter 0>");
                        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                        // The position comes straight from the click, so the dialog works on the
                        // row that was tapped.
                        HistoryFragment.access$showItemDialog(HistoryFragment.this, position);
                    }
                });
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks up a view of this fragment by id, caching the result
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null cached entry, including one stored for an id that was not found, counts as a
        // miss, and the id is looked up again.
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Before the view exists or after it is destroyed there is no root, so the lookup
                // returns null and nothing is cached.
                return null;
            }
            View findViewById = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here stops it from returning views of a destroyed hierarchy after the
        // view is recreated.
        clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        HistoryAdapter historyAdapter = this.adapter;
        if (historyAdapter != null) {
            // findAll with an empty id array applies no id filter, so every stored record is
            // loaded each time the fragment resumes.
            historyAdapter.setList(LitePal.findAll(ConvertHistory.class, new long[0]));
            HistoryAdapter historyAdapter2 = this.adapter;
            if (historyAdapter2 != null) {
                historyAdapter2.setEmptyView(R.layout.layout_empty);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
