/*
 * Lets the user pick images into a three-column grid, writes them as one PDF in the app's files
 * directory and saves a history record for it. The grid's data starts with the add tile alone. The
 * picker callback inserts each picked path before the last entry. makePdf() then reads every entry
 * except that last one. Each PDF page is sized to its bitmap's pixels, and the record's image path
 * is the first picked image.
 */
package tai.mengzhu.circle.activty;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.pdf.PdfDocument;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.model.MediaModel;
import com.quexin.pickmedialib.model.MediaPickerParameter;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;
import com.saomiao.chw.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.Img2gifAdapter;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;
import tai.mengzhu.circle.entity.ConvertHistory;
import tai.mengzhu.circle.entity.ImgInfo;
import tai.mengzhu.circle.util.FileUtils;

/**
 * Turns the chosen images into one PDF, a page per image in order, and records it in history.
 */
public class Img2PdfActivity extends AdActivity {
    /**
     * Its data list is shared by the picker callback, the item click listener and makePdf(), which
     * all treat the last entry as the add tile.
     */
    private final Img2gifAdapter adapter = new Img2gifAdapter();
    /**
     * Registered in init(), which AdActivity calls from onCreate, because AndroidX needs
     * registerForActivityResult before the activity is started.
     */
    private ActivityResultLauncher<MediaPickerParameter> pickLauncher;
    private RecyclerView list;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_img2pdf;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.setTitle("图片转PDF");
        list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        // The span count of 3 must match the GridLayoutManager's, or the decoration computes gaps
        // for the wrong columns.
        list.addItemDecoration(new GridSpaceItemDecoration(3, 10, 10));
        list.setAdapter(adapter);
        // The add tile stays last; picked images go in before it.
        adapter.setList(Collections.singletonList(new ImgInfo(null, true)));
        pickLauncher = registerForActivityResult(new MediaPickerContract(), result -> {
            if (result.isSuccess()) {
                for (MediaModel model : result.getResultData()) {
                    // Inserting at size() - 1 keeps the add tile last: with only the tile and two
                    // picks, the first goes to index 0 and the second to index 1, leaving the tile
                    // at index 2.
                    adapter.getData().add(adapter.getData().size() - 1, new ImgInfo(model.getPath(), false));
                }
                // Refreshes the grid once for the whole batch, after the loop.
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (adapter.getItem(position).isAddBtn()) {
                // Each launch allows up to 9 images, but earlier picks stay, so several launches
                // can add more than 9 in all.
                pickLauncher.launch(new MediaPickerParameter().image().max(9));
            }
        });
        findViewById(R.id.make_pdf).setOnClickListener(v -> makePdf());
    }

    private void makePdf() {
        // A view of all entries but the last, the add tile; with no picks it is empty and nothing
        // is written.
        List<ImgInfo> images = adapter.getData().subList(0, adapter.getData().size() - 1);
        if (images.isEmpty()) {
            showErrorTip(list, "请先添加图片");
            return;
        }
        PdfDocument document = new PdfDocument();
        File pdf = new File(getFilesDir(), "PDF_" + System.currentTimeMillis() + ".pdf");
        try (OutputStream out = new FileOutputStream(pdf)) {
            for (int i = 0; i < images.size(); i++) {
                // decodeFile returns null for a file it can't decode; throwing IOException sends
                // that case through the same delete and error tip as a failed write.
                Bitmap bitmap = BitmapFactory.decodeFile(images.get(i).getImgPath());
                if (bitmap == null) {
                    throw new IOException("unreadable image " + images.get(i).getImgPath());
                }
                // The page takes the bitmap's pixel size and numbers start at 1, so a 40 by 60
                // image gives page 1 of 40x60.
                PdfDocument.Page page = document.startPage(
                        new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), i + 1).create());
                page.getCanvas().drawBitmap(bitmap, 0, 0, null);
                document.finishPage(page);
            }
            // Writes all pages at once, only after every page is finished.
            document.writeTo(out);
        } catch (IOException e) {
            // Removes the partly written file so that no PDF exists without a record.
            pdf.delete();
            showErrorTip(list, "PDF生成失败");
            return;
        } finally {
            // Runs after the stream is closed, on success and on failure.
            document.close();
        }
        // Reached only after a successful write; the size is read from the written file.
        new ConvertHistory(pdf.getName(), pdf.getPath(), images.get(0).getImgPath(),
                ConvertHistory.Companion.getTYPE_PDF(), FileUtils.formatFileSize(FileUtils.getFileSize(pdf))).save();
        showSuccessTip(list, "PDF已保存到记录");
    }
}
