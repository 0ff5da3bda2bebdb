// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh), written for this project:
// only the members the app calls, under the names the app uses.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout of header label, refreshable view and footer label. Dragging down at the top
 * (or up at the bottom, as the mode allows) shows the label of that end; past the threshold it says
 * "release", and letting go there shows the refreshing label and calls the listener
 * (onPullDownToRefresh or onPullUpToRefresh) until onRefreshComplete() resets it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Refresh listener of both ends. */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public enum Mode {
		/**
		 * This stub has only these three modes, with the last two under the library's older names.
		 * The library also has DISABLED and MANUAL_REFRESH_ONLY, and calls the two ends
		 * PULL_FROM_START and PULL_FROM_END.
		 */
		BOTH, PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH;

		boolean down() {
			return this != PULL_UP_TO_REFRESH;
		}

		boolean up() {
			return this != PULL_DOWN_TO_REFRESH;
		}
	}

	private static final float FRICTION = 2.0f;
	private static final int IDLE = 0, PULLING = 1, RELEASE = 2, REFRESHING = 3;

	private final T refreshableView;
	private final Label header;
	private final Label footer;
	private final int threshold;
	private final int touchSlop;
	private Mode mode = Mode.PULL_DOWN_TO_REFRESH;
	private OnRefreshListener2<T> listener;
	private int state = IDLE;
	private Label pulled;
	private boolean dragging;
	private float initialY, lastY;

	public PullToRefreshBase(Context context) {
		this(context, (AttributeSet) null);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		this(context, (AttributeSet) null);
		setMode(mode);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new Label(context);
		footer = new Label(context);
		refreshableView = createRefreshableView(context, attrs);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Creates the view that is refreshed. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	/** Last-updated text under the label. */
	public void setLastUpdatedLabel(String lastUpdated, Mode mode) {
		for (Label l : labels(mode)) {
			l.sub.setText(lastUpdated);
			l.sub.setVisibility(lastUpdated == null || lastUpdated.length() == 0 ? GONE : VISIBLE);
		}
	}

	public void setPullLabel(String pullLabel, Mode mode) {
		for (Label l : labels(mode)) {
			l.pull = pullLabel;
			if (l.state == IDLE || l.state == PULLING) {
				l.text.setText(pullLabel);
			}
		}
	}

	public void setRefreshingLabel(String refreshingLabel, Mode mode) {
		for (Label l : labels(mode)) {
			l.refreshing = refreshingLabel;
		}
	}

	public void setReleaseLabel(String releaseLabel, Mode mode) {
		for (Label l : labels(mode)) {
			l.release = releaseLabel;
		}
	}

	public void setTextAppearance(int textAppearance, Mode mode) {
		for (Label l : labels(mode)) {
			l.text.setTextAppearance(getContext(), textAppearance);
		}
	}

	public void setSubTextAppearance(int subTextAppearance, Mode mode) {
		for (Label l : labels(mode)) {
			l.sub.setTextAppearance(getContext(), subTextAppearance);
		}
	}

	public void setLoadingDrawable(Drawable icon, Mode mode) {
		for (Label l : labels(mode)) {
			l.icon.setImageDrawable(icon);
			l.icon.setVisibility(icon == null ? GONE : VISIBLE);
		}
	}

	/** Refresh complete: hides the labels and makes the view ready for the next pull. */
	public void onRefreshComplete() {
		// The stub hides the labels at once, whereas the library scrolls the header or footer
		// smoothly back out of view when a refresh completes.
		state = IDLE;
		dragging = false;
		header.show(IDLE, 0);
		footer.show(IDLE, 0);
		pulled = null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = lastY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			startDrag(event.getY());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = lastY = event.getY();
			dragging = false;
			return state != REFRESHING && (pullsDown() || pullsUp());
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				startDrag(event.getY());
			}
			if (dragging) {
				lastY = event.getY();
				pull();
			}
			return dragging;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!dragging) {
				return false;
			}
			dragging = false;
			if (state == RELEASE && listener != null) {
				state = REFRESHING;
				pulled.show(REFRESHING, 0);
				if (pulled == header) {
					listener.onPullDownToRefresh(this);
				} else {
					listener.onPullUpToRefresh(this);
				}
			} else {
				onRefreshComplete();
			}
			return true;
		default:
			return false;
		}
	}

	private boolean pullsDown() {
		return mode.down() && isReadyForPullStart();
	}

	private boolean pullsUp() {
		return mode.up() && isReadyForPullEnd();
	}

	private void startDrag(float y) {
		float dy = y - lastY;
		if (state == REFRESHING || Math.abs(dy) <= touchSlop) {
			return;
		}
		if (dy > 0 && pullsDown()) {
			pulled = header;
		} else if (dy < 0 && pullsUp()) {
			pulled = footer;
		} else {
			return;
		}
		lastY = y;
		dragging = true;
	}

	private void pull() {
		float distance = (pulled == header ? lastY - initialY : initialY - lastY) / FRICTION;
		int d = Math.max(0, Math.round(distance));
		state = d >= threshold ? RELEASE : PULLING;
		pulled.show(state, d);
	}

	private Label[] labels(Mode mode) {
		if (mode == Mode.BOTH) {
			return new Label[] { header, footer };
		}
		return new Label[] { mode == Mode.PULL_UP_TO_REFRESH ? footer : header };
	}

	/** Icon, label and last-updated text of one end; hidden while nothing is pulled. */
	private static final class Label extends LinearLayout {
		final ImageView icon;
		final TextView text;
		final TextView sub;
		String pull = "", refreshing = "", release = "";
		int state = IDLE;

		Label(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
			icon = new ImageView(context);
			text = new TextView(context);
			sub = new TextView(context);
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(VERTICAL);
			texts.setGravity(Gravity.CENTER_HORIZONTAL);
			texts.addView(text);
			texts.addView(sub);
			sub.setVisibility(GONE);
			addView(icon);
			addView(texts);
			setVisibility(GONE);
		}

		void show(int newState, int height) {
			state = newState;
			text.setText(newState == RELEASE ? release : newState == REFRESHING ? refreshing : pull);
			// The stub shows a pull by growing the label's height to the pull distance, whereas
			// the library keeps its header and footer at full size and scrolls the whole layout to
			// reveal them.
			getLayoutParams().height = newState == REFRESHING ? LayoutParams.WRAP_CONTENT : height;
			setVisibility(newState == IDLE ? GONE : VISIBLE);
			requestLayout();
		}
	}
}
