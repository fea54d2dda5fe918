/*
 * A LitePal row for one history entry, stored with save() from LitePalSupport. The type field
 * tells a PDF, 100, from the recognised image types.
 */
package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One history record: a recognised image (type 0 to 6, as ImgTransTextActivity numbers them) or
 * a PDF made from images (TYPE_PDF).
 */
public class ConvertHistory extends LitePalSupport {
    /**
     * Exposes the private TYPE_PDF through an instance, so Java callers write
     * ConvertHistory.Companion.getTYPE_PDF().
     */
    public static final Companion Companion = new Companion();
    private static final int TYPE_PDF = 100;

    private String name;
    private String filePath;
    private String imgPath;
    private int type;
    private String sizeStr;

    public ConvertHistory() {
    }

    /**
     * sizeStr is text that is already formatted, such as 1.50KB from FileUtils.formatFileSize.
     */
    public ConvertHistory(String name, String filePath, String imgPath, int type, String sizeStr) {
        this.name = name;
        this.filePath = filePath;
        this.imgPath = imgPath;
        this.type = type;
        this.sizeStr = sizeStr;
    }

    public String getName() {
        return name;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getType() {
        return type;
    }

    public String getSizeStr() {
        return sizeStr;
    }

    public static final class Companion {
        public int getTYPE_PDF() {
            return TYPE_PDF;
        }
    }
}
