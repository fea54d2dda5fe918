package tai.mengzhu.circle.entity;

import java.util.List;

/**
 * Inner answer for general text: one item per line.
 */
public class TextResult extends OcrResult<List<TextItem>> {
}
