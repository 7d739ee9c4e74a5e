// Stand-in for the Baidu map SDK (no registry serves it): a plain view group with no tiles; it keeps centre, zoom, overlays and child views anchored at GeoPoints, draws the overlays, pans on drag (then tells MKMapViewListener) and passes taps to the overlays.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the Baidu SDK's MapView, which draws map tiles, this view draws only its overlays and
 * child views on its own background, placed by the linear Projection.
 */
public class MapView extends ViewGroup {
	static final int MIN_ZOOM = 3;
	static final int MAX_ZOOM = 19;

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final List<MKMapViewListener> listeners = new ArrayList<MKMapViewListener>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);
	private GeoPoint center = new GeoPoint((int) (MKLocationManager.LATITUDE * 1e6),
			(int) (MKLocationManager.LONGITUDE * 1e6));
	private int zoom = 12;
	private boolean builtInZoomControls;
	private boolean drawOverlayWhenZooming;
	private float downX, downY, lastX, lastY;
	private boolean dragging;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return projection;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	/**
	 * Only records the flag; no zoom buttons ever appear, whereas the SDK shows its built-in zoom
	 * controls when this is true.
	 */
	public void setBuiltInZoomControls(boolean on) {
		builtInZoomControls = on;
	}

	/**
	 * Does nothing here, while the SDK shows its zoom controls.
	 */
	public void displayZoomControls(boolean takeFocus) {
	}

	public void setDrawOverlayWhenZooming(boolean on) {
		drawOverlayWhenZooming = on;
	}

	/**
	 * The manager argument is ignored; listeners go into a local list and are told only when a
	 * drag ends.
	 */
	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	double pixelsPerMicroDegree() {
		return 256.0 * Math.pow(2, zoom) / 360e6;
	}

	void moveTo(GeoPoint point) {
		if (point != null) {
			center = point;
			requestLayout();
			invalidate();
		}
	}

	int zoomTo(int level) {
		zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
		requestLayout();
		invalidate();
		return zoom;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int x = 0, y = 0, align = LayoutParams.TOP_LEFT;
			if (child.getLayoutParams() instanceof LayoutParams) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				align = lp.alignment;
				if (lp.point != null) {
					Point p = projection.toPixels(lp.point, null);
					x = p.x;
					y = p.y;
				}
			}
			int horizontal = align & Gravity.HORIZONTAL_GRAVITY_MASK;
			int vertical = align & Gravity.VERTICAL_GRAVITY_MASK;
			if (horizontal == Gravity.CENTER_HORIZONTAL) {
				x -= w / 2;
			} else if (horizontal == Gravity.RIGHT) {
				x -= w;
			}
			if (vertical == Gravity.CENTER_VERTICAL) {
				y -= h / 2;
			} else if (vertical == Gravity.BOTTOM) {
				y -= h;
			}
			child.layout(x, y, x + w, y + h);
		}
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null,
				LayoutParams.TOP_LEFT);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this, false);
		}
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		// Only one-finger dragging pans the map; there is no pinch zoom as in the SDK's MapView.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = lastY = y;
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.hypot(x - downX, y - downY) > slop) {
				dragging = true;
			}
			if (dragging) {
				double s = pixelsPerMicroDegree();
				moveTo(new GeoPoint((int) (center.getLatitudeE6() + (y - lastY) / s),
						(int) (center.getLongitudeE6() - (x - lastX) / s)));
				lastX = x;
				lastY = y;
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				for (MKMapViewListener listener : new ArrayList<MKMapViewListener>(listeners)) {
					listener.onMapMoveFinish();
				}
			} else {
				GeoPoint tapped = projection.fromPixels((int) x, (int) y);
				for (int i = overlays.size() - 1; i >= 0; i--) {
					if (overlays.get(i).onTap(tapped, this)) {
						break;
					}
				}
				invalidate();
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int TOP_LEFT = Gravity.TOP | Gravity.LEFT;
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		GeoPoint point;
		int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
