package tai.mengzhu.circle.entity;

/**
 * One tile of the image-to-PDF grid: a chosen image, or the add tile.
 */
public class ImgInfo {
    private final String imgPath;
    private final boolean isAddBtn;

    public ImgInfo(String imgPath, boolean isAddBtn) {
        this.imgPath = imgPath;
        this.isAddBtn = isAddBtn;
    }

    public String getImgPath() {
        return imgPath;
    }

    public boolean isAddBtn() {
        return isAddBtn;
    }
}
