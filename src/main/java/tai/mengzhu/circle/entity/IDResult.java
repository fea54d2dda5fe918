package tai.mengzhu.circle.entity;

import java.util.List;

/**
 * Inner answer for an ID card: one detail per side found.
 */
public class IDResult extends OcrResult<List<IDDetail>> {
}
