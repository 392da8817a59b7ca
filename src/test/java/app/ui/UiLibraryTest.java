/*
 * Tests four parts of the UI code: DivVisibilityAdapter's list of visible items as visibility
 * expressions change, PatchBinder.applyLayoutSizes on span layout params, and DivTouchListener. It
 * also covers the equality and hashing of the size, gradient and text value classes, and the
 * ordinal arrays in EnumOrdinalMaps. Value and item build the inputs, and item wraps up to three
 * expressions in a DivBase. A null expression stands for an absent one.
 */
package app.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.disposables.Disposable;
import app.expressions.Expression;
import app.expressions.ExpressionResolver;
import app.layout.SpanLayoutParams;
import app.model.ContentAlignmentHorizontal;
import app.model.ContentAlignmentVertical;
import app.model.DivBase;
import app.model.DivItem;
import app.model.RelativeValue;
import app.model.Visibility;
import app.util.TextValue;
import kotlin.jvm.functions.Function1;

import static org.junit.Assert.*;

/**
 * The visibility adapter, span binding, touch listener and value classes.
 */
@RunWith(RobolectricTestRunner.class)
public class UiLibraryTest {

    /** An expression with a value the test sets; observers hear each change until closed. */
    static final class Value implements Expression {
        Object value;
        final List<Function1> observers = new ArrayList<>();

        Value(Object value) {
            this.value = value;
        }

        void set(Object newValue) {
            value = newValue;
            // Observers are called from a copy, so a callback that closes its own subscription
            // during the call does not disturb the loop.
            for (Function1 observer : new ArrayList<>(observers)) observer.invoke(newValue);
        }

        @Override
        public Object evaluate(ExpressionResolver resolver) {
            return value;
        }

        @Override
        public Disposable observe(ExpressionResolver resolver, Function1 callback) {
            observers.add(callback);
            // Closing the returned Disposable removes the callback. The adapter test relies on
            // this when it checks that every observer list ends empty.
            return () -> observers.remove(callback);
        }
    }

    static DivItem item(Expression visibility, Expression columnSpan, Expression rowSpan) {
        DivBase base = new DivBase() {
            public Expression getVisibility() { return visibility; }
            public Expression getColumnSpan() { return columnSpan; }
            public Expression getRowSpan() { return rowSpan; }
        };
        // The DivItem is a lambda whose getBase returns the base built above.
        return () -> base;
    }

    @Test
    public void visibilityAdapterListsVisibleItemsAndFollowsChanges() {
        Value va = new Value(Visibility.VISIBLE), vb = new Value(Visibility.GONE), vc = new Value(Visibility.INVISIBLE);
        DivItem a = item(va, null, null), b = item(vb, null, null), c = item(vc, null, null);
        List<Object> subscriptions = new ArrayList<>();
        // getSubscriptions is overridden to hand back the test's own list, so the test can check
        // that release empties it.
        DivVisibilityAdapter adapter = new DivVisibilityAdapter(Arrays.asList(a, b, c), () -> null) {
            @Override
            public List getSubscriptions() {
                return subscriptions;
            }
        };
        // GONE drops b, while INVISIBLE keeps c.
        assertEquals(Arrays.asList(a, c), adapter.visibleItemList);
        adapter.observeVisibility();
        // b comes back at its original place between a and c, not at the end.
        vb.set(Visibility.VISIBLE);
        assertEquals("shown at its place", Arrays.asList(a, b, c), adapter.visibleItemList);
        va.set(Visibility.GONE);
        assertEquals(Arrays.asList(b, c), adapter.visibleItemList);
        adapter.release();
        assertTrue(va.observers.isEmpty() && vb.observers.isEmpty() && vc.observers.isEmpty());
        assertTrue(subscriptions.isEmpty());
    }

    @Test
    public void applyLayoutSizesSetsClampsAndFallsBack() {
        View view = new View(RuntimeEnvironment.getApplication());
        SpanLayoutParams params = new SpanLayoutParams(10, 10);
        view.setLayoutParams(params);
        // The column span of 3 is applied, and the null row span leaves the fallback of 1.
        PatchBinder.applyLayoutSizes(view, null, item(null, new Value(3L), null).getBase());
        assertEquals(3, params.getColumnSpan());
        assertEquals("absent means 1", 1, params.getRowSpan());
        // 3 000 000 000 exceeds Integer.MAX_VALUE (2 147 483 647) and is clamped to it. -5 is not
        // a usable span, so the row span keeps 1.
        PatchBinder.applyLayoutSizes(view, null, item(null, new Value(3_000_000_000L), new Value(-5L)).getBase());
        assertEquals(Integer.MAX_VALUE, params.getColumnSpan());
        assertEquals("0 and below keep the fallback", 1, params.getRowSpan());

        ViewGroup.LayoutParams other = new ViewGroup.LayoutParams(10, 10);
        view.setLayoutParams(other);
        // Plain ViewGroup.LayoutParams are not replaced: the view keeps the same object.
        PatchBinder.applyLayoutSizes(view, null, item(null, new Value(4L), new Value(4L)).getBase());
        assertSame(other, view.getLayoutParams());
    }

    @Test
    public void touchListenerPassesEventsAndAnswersWithTheGestureHandler() {
        View view = new View(RuntimeEnvironment.getApplication());
        long t = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0);
        List<Object> got = new ArrayList<>();
        // The event goes to the first callback, and onTouch returns whatever the gesture handler
        // answers, true here.
        assertTrue(new DivTouchListener((v, e) -> got.add(e), e -> true).onTouch(view, event));
        assertEquals(Arrays.asList(event), got);
        // With no gesture handler the answer is false. With a null first callback, the handler
        // still gives the answer.
        assertFalse(new DivTouchListener((v, e) -> got.add(e), null).onTouch(view, event));
        assertFalse(new DivTouchListener(null, e -> false).onTouch(view, event));
    }

    @Test
    public void valuesCompareByContentAndSwitchMapsKeepTheirCases() {
        // Equality follows Float.equals: NaN equals NaN, while 0 and -0 differ.
        assertEquals(new FixedSize(2f), new FixedSize(2f));
        assertEquals(new FixedSize(Float.NaN), new FixedSize(Float.NaN));
        assertNotEquals(new FixedSize(0f), new FixedSize(-0f));
        assertEquals(new FixedSize(2f).hashCode(), new FixedSize(2f).hashCode());
        assertEquals(new RelativeSize(RelativeValue.NEAREST_SIDE), new RelativeSize(RelativeValue.NEAREST_SIDE));
        assertNotEquals(new RelativeSize(RelativeValue.NEAREST_SIDE), new RelativeSize(RelativeValue.FARTHEST_SIDE));
        List<Integer> colors = Arrays.asList(1, 2);
        RadialGradient gradient = new RadialGradient(new FixedSize(1f), new FixedSize(2f), colors, new FixedSize(3f));
        assertEquals(gradient, new RadialGradient(new FixedSize(1f), new FixedSize(2f), Arrays.asList(1, 2), new FixedSize(3f)));
        assertNotEquals(gradient, new RadialGradient(new FixedSize(1f), new FixedSize(2f), colors, new FixedSize(4f)));
        // The hash folds the four fields in order with a factor of 31, so equal gradients hash
        // alike.
        int expected = ((new FixedSize(1f).hashCode() * 31 + new FixedSize(2f).hashCode()) * 31 + colors.hashCode()) * 31
                + new FixedSize(3f).hashCode();
        assertEquals(expected, gradient.hashCode());
        assertEquals(new TextValue("t"), new TextValue("t"));
        // EMPTY differs from a TextValue holding "t".
        assertNotEquals(new TextValue("t"), TextValue.EMPTY);

        // Each array is indexed by an enum constant's ordinal and holds the case number for that
        // constant.
        assertArrayEquals(new int[]{1, 2, 3}, EnumOrdinalMaps.$SwitchMap$app$model$SizeUnit);
        int[] horizontal = EnumOrdinalMaps.$SwitchMap$app$model$ContentAlignmentHorizontal;
        assertEquals(7, horizontal[ContentAlignmentHorizontal.SPACE_BETWEEN.ordinal()]);
        assertEquals(6, horizontal[ContentAlignmentHorizontal.SPACE_AROUND.ordinal()]);
        int[] vertical = EnumOrdinalMaps.$SwitchMap$app$model$ContentAlignmentVertical;
        // The vertical array is not in ordinal order: BASELINE, at ordinal 3, maps to 7.
        assertArrayEquals(new int[]{1, 2, 3, 7, 5, 4, 6}, vertical);
        assertEquals(7, vertical[ContentAlignmentVertical.BASELINE.ordinal()]);
    }
}
