/*
 * Storage-side form of a Shape, holding a shape id and an encoded polyline, converted with
 * toShape() and Companion.fromShape(). The getters throw an uninitialized-property exception while
 * a field is null, and the setters reject null, so both fields must be set before toShape().
 */
package store;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import shape.Shape;

public final class ApiShape {

  /**
   * The fields are public so ApiShapeAdapter can read and write them directly, bypassing the null
   * checks in the getters and setters.
   */
  public String shapeId;
  public String encodedPolyline;

  public static final Companion Companion = new Companion(null);

  public final Shape toShape() {
    return new Shape(getShapeId(), getEncodedPolyline());
  }

  public final String getEncodedPolyline() {
    String str = this.encodedPolyline;
    if (str != null) {
      return str;
    }
    Intrinsics.throwUninitializedPropertyAccessException("encodedPolyline");
    return null;
  }

  public final String getShapeId() {
    String str = this.shapeId;
    if (str != null) {
      return str;
    }
    Intrinsics.throwUninitializedPropertyAccessException("shapeId");
    return null;
  }

  public final void setEncodedPolyline(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.encodedPolyline = str;
  }

  public final void setShapeId(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.shapeId = str;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final ApiShape fromShape(Shape shape) {
      Intrinsics.checkNotNullParameter(shape, "shape");
      ApiShape apiShape = new ApiShape();
      apiShape.setShapeId(shape.getId());
      apiShape.setEncodedPolyline(shape.getEncodedPolyline());
      return apiShape;
    }
  }
}
