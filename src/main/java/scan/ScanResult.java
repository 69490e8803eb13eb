/*
 * Wraps a decoded barcode, mapping its bounding box and corner points through an optional
 * preview-to-view matrix once, at construction, and exposing them with the barcode's raw value,
 * value type and a filtered format code.
 */
package scan;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.common.internal.Preconditions;

import no.RawBarcode;
import qo.TransformUtils;

public class ScanResult
{
    public final RawBarcode barcode;
    public final Rect boundingBox;
    public final Point[] cornerPoints;

    /**
     * A null matrix keeps the box and points in their source coordinates, a missing box or points
     * array stays null, and a null barcode is rejected by checkNotNull.
     */
    public ScanResult(RawBarcode barcode, Matrix previewToViewMatrix)
    {
        this.barcode = Preconditions.checkNotNull(barcode);

        Rect rect = barcode.getBoundingBox();
        if(rect != null && previewToViewMatrix != null)
        {
            // The return value is ignored, so boundingBox holds the same Rect object handed to
            // this call.
            TransformUtils.transformRect(rect, previewToViewMatrix);
        }
        boundingBox = rect;

        Point[] points = barcode.getCornerPoints();
        if(points != null && previewToViewMatrix != null)
        {
            TransformUtils.transformPoints(points, previewToViewMatrix);
        }
        cornerPoints = points;
    }

    public Point[] getCornerPoints()
    {
        return cornerPoints;
    }

    public int getFormat()
    {
        // The upper check is strict, so 4096 is returned as is while 4097 becomes -1.
        int format = barcode.getFormat();

        // formats above 4096 and format 0 are reported as -1
        if(format > 4096) return -1;
        else if(format == 0) return -1;

        return format;
    }

    public String getRawValue()
    {
        return barcode.getRawValue();
    }

    public int getValueType()
    {
        return barcode.getValueType();
    }
}
