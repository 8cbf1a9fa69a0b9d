/*
 * Collects points, builds an oscillating curve from them, and evaluates its value and slope at a
 * time. d must run after points are added to f and before a or b, since it creates the nested a_2
 * that both read. a and b also write the current offset, phase and multiplier into that object's h
 * and i arrays, so calls on one instance share state. toString lists each point's first two fields
 * after the label b.
 */
package w;


import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public abstract class f_2 {
    public a_2 a;
    public String b;
    /**
     * Wave shape code handed to a_2 and read by the switch in b.
     */
    public int c = 0;
    /**
     * Optional custom wave text parsed by the a_2 constructor; null skips parsing.
     */
    public String d = null;
    public int e = 0;
    /**
     * Points added by callers; d sorts this list in place.
     */
    public final ArrayList<b_2> f = new ArrayList<>();

    public final float a(float time) {
        a_2 oscillator = this.a;
        w.b_2 curveFit = oscillator.g;
        // With a curve built by d from two or more points, h is filled from it at this time; with
        // one point, h takes that point's offset, phase and value.
        if (curveFit != null) {
            curveFit.c(time, oscillator.h);
        } else {
            double[] values = oscillator.h;
            values[0] = oscillator.e[0];
            values[1] = oscillator.f[0];
            values[2] = oscillator.b[0];
        }
        double[] values = oscillator.h;
        double offset = values[0];
        double phase = values[1];
        // The value from wave.c for this time and phase, times the multiplier h[2], plus the
        // offset h[0].
        return (float) (oscillator.a.c(time, phase) * oscillator.h[2] + offset);
    }

    public final float b(float time) {
        a_2 oscillator = this.a;
        w.b_2 curveFit = oscillator.g;
        // i is filled by curveFit.f and h by curveFit.c at this time; with no curve every slope is
        // zero and h keeps what it held.
        if (curveFit != null) {
            double position = time;
            curveFit.f(position, oscillator.i);
            oscillator.g.c(position, oscillator.h);
        } else {
            double[] slopes = oscillator.i;
            slopes[0] = 0.0;
            slopes[1] = 0.0;
            slopes[2] = 0.0;
        }
        double position = time;
        double phase = oscillator.h[1];
        i_2 wave = oscillator.a;
        double value = wave.c(position, phase);
        double currentPhase = oscillator.h[1];
        double phaseSlope = oscillator.i[1];
        double wavePosition = wave.b(position) + currentPhase;
        // Clamped into the open interval (0, 1) before the search, so 0 becomes 1e-05 and 1
        // becomes 0.999999.
        if (position <= 0.0) {
            position = 1e-05;
        } else if (position >= 1.0) {
            position = 0.999999;
        }
        int binarySearch = Arrays.binarySearch(wave.b, position);
        double periodSlope;
        // An exact match gives 0; otherwise -binarySearch - 1 is the insertion point and the
        // period is read off the line through its two neighbours: periods 2 and 4 at positions 0
        // and 1 give 2.5 at position 0.25.
        if (binarySearch > 0 || binarySearch == 0) {
            periodSlope = 0.0;
        } else {
            int upper = -binarySearch - 1;
            float[] periods = wave.a;
            float upperPeriod = periods[upper];
            int lower = upper - 1;
            float lowerPeriod = periods[lower];
            double[] positions = wave.b;
            double upperPosition = positions[upper];
            double lowerPosition = positions[lower];
            double slope = (upperPeriod - lowerPeriod) / (upperPosition - lowerPosition);
            periodSlope = lowerPeriod - slope * lowerPosition + position * slope;
        }
        double frequency = periodSlope + phaseSlope;
        double scale;
        double shape;
        double derivative;
        // Each wave.e code gives its own derivative scaled by frequency; 6.283185307179586 is 2π,
        // so the default case matches the derivative of sin(2π·wavePosition) and case 5 that of
        // cos.
        switch (wave.e) {
            case 1:
                derivative = 0.0;
                break;
            case 2:
                scale = frequency * 4.0;
                shape = Math.signum((wavePosition * 4.0 + 3.0) % 4.0 - 2.0);
                derivative = shape * scale;
                break;
            case 3:
                derivative = frequency * 2.0;
                break;
            case 4:
                derivative = -frequency * 2.0;
                break;
            case 5:
                scale = frequency * -6.283185307179586;
                shape = Math.sin(wavePosition * 6.283185307179586);
                derivative = shape * scale;
                break;
            case 6:
                derivative = ((wavePosition * 4.0 + 2.0) % 4.0 - 2.0) * (frequency * 4.0);
                break;
            case 7:
                // Passes the fractional part of wavePosition to wave.d.e; here wave.d is assigned
                // only when the a_2 constructor got a custom string.
                derivative = wave.d.e(wavePosition % 1.0);
                break;
            default:
                scale = frequency * 6.283185307179586;
                shape = Math.cos(wavePosition * 6.283185307179586);
                derivative = shape * scale;
                break;
        }
        double[] slopes = oscillator.i;
        double offsetSlope = slopes[0];
        // Combined as by the product rule: multiplier slope times wave value plus offset slope,
        // then wave derivative times multiplier.
        double result = value * slopes[2] + offsetSlope;
        return (float) (derivative * oscillator.h[2] + result);
    }

    public void c(b0.a_2 target) {
    }

    public final void d() {
        ArrayList<b_2> points = f;
        int size = points.size();
        // With no points nothing is built and a stays as it was, so a and b still need an earlier
        // successful call.
        if (size == 0) {
            return;
        }
        // Sorted with e_2 first, so each row of times, values and the oscillator arrays follows
        // that order.
        Collections.sort(points, new e_2());
        double[] times = new double[size];
        int[] dimensions = {size, 3};
        double[][] values = (double[][]) Array.newInstance(double.class, dimensions);
        a = new a_2(this.c, this.d, size);
        int index = 0;
        for (b_2 point : points) {
            float period = point.d;
            // point.d is scaled by 0.01 here, while point.a divided by 100 becomes the oscillator
            // position below.
            times[index] = period * 0.01;
            double[] row = values[index];
            float value = point.b;
            row[0] = value;
            float offset = point.c;
            row[1] = offset;
            float phase = point.e;
            row[2] = phase;
            a_2 oscillator = a;
            int position = point.a;
            oscillator.c[index] = position / 100.0;
            oscillator.d[index] = period;
            oscillator.e[index] = offset;
            oscillator.f[index] = phase;
            oscillator.b[index] = value;
            index++;
        }
        int[] curveDimensions = new int[2];
        a_2 oscillator = a;
        double[] positions = oscillator.c;
        curveDimensions[0] = positions.length;
        curveDimensions[1] = 3;
        double[][] curveValues = (double[][]) Array.newInstance(double.class, curveDimensions);
        float[] amplitudes = oscillator.b;
        oscillator.h = new double[amplitudes.length + 2];
        oscillator.i = new double[amplitudes.length + 2];
        double firstPosition = positions[0];
        float[] periods = oscillator.d;
        i_2 wave = oscillator.a;
        // If the first position is above 0 or the last below 1, the end period is also passed to
        // wave.a at 0.0 or 1.0.
        if (firstPosition > 0.0) {
            wave.a(0.0, periods[0]);
        }
        int last = positions.length - 1;
        if (positions[last] < 1.0) {
            wave.a(1.0, periods[last]);
        }
        for (int j = 0; j < curveValues.length; j++) {
            double[] rowValues = curveValues[j];
            rowValues[0] = oscillator.e[j];
            rowValues[1] = oscillator.f[j];
            rowValues[2] = amplitudes[j];
            wave.a(positions[j], periods[j]);
        }
        int sumIndex = 0;
        // Periods are normalized: their plain sum divided by the trapezoid area over positions
        // scales each one, so if wave.a holds 2 and 4 at wave.b 0 and 1, the total is 6, the area
        // 3 and the scaled periods 4 and 8.
        double total = 0.0;
        while (true) {
            float[] periodValues = wave.a;
            if (sumIndex >= periodValues.length) {
                break;
            }
            total += (double) periodValues[sumIndex];
            sumIndex++;
        }
        int areaIndex = 1;
        double area = 0.0;
        while (true) {
            float[] periodValues = wave.a;
            if (areaIndex >= periodValues.length) {
                break;
            }
            int previous = areaIndex - 1;
            float average = (periodValues[previous] + periodValues[areaIndex]) / 2.0F;
            double[] wavePositions = wave.b;
            area = (wavePositions[areaIndex] - wavePositions[previous]) * average + area;
            areaIndex++;
        }
        int scaleIndex = 0;
        while (true) {
            float[] periodValues = wave.a;
            if (scaleIndex >= periodValues.length) {
                break;
            }
            periodValues[scaleIndex] = (float) (total / area * periodValues[scaleIndex]);
            scaleIndex++;
        }
        // wave.c becomes the running trapezoid integral of the scaled periods, starting at 0; for
        // 4 and 8 over 0 to 1 it is 0 then 6.
        wave.c[0] = 0.0;
        int integralIndex = 1;
        while (true) {
            float[] periodValues = wave.a;
            if (integralIndex >= periodValues.length) {
                break;
            }
            int previous = integralIndex - 1;
            float average = (periodValues[previous] + periodValues[integralIndex]) / 2.0F;
            double[] wavePositions = wave.b;
            double width = wavePositions[integralIndex] - wavePositions[previous];
            double[] integral = wave.c;
            integral[integralIndex] = width * average + integral[previous];
            integralIndex++;
        }
        // A curve needs at least two positions; with one, g is null and a and b fall back to the
        // first point's fields.
        if (positions.length > 1) {
            oscillator.g = w.b_2.a(0, positions, curveValues);
        } else {
            oscillator.g = null;
        }
        w.b_2.a(0, times, values);
    }

    @Override
    public final String toString() {
        // Starts from the label b: with b "x" and one point whose a is 10 and b is 12.5, the
        // result is "x[10 , 12.5] ". With no points b is returned as is, even when null.
        String str = this.b;
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        for (b_2 point : this.f) {
            StringBuilder builder = new StringBuilder(str).append("[");
            builder.append(point.a);
            builder.append(" , ");
            builder.append(decimalFormat.format(point.b));
            builder.append("] ");
            str = builder.toString();
        }
        return str;
    }

    public static final class a_2 {
        /**
         * g is the curve built by f_2.d, or null with one point; h and i hold the current offset,
         * phase and multiplier and their slopes, written by a and b.
         */
        public w.b_2 g;
        public double[] h;
        public double[] i;
        public final i_2 a = new i_2();
        public final float[] b;
        public final double[] c;
        public final float[] d;
        public final float[] e;
        public final float[] f;

        public a_2(int waveShape, String customWave, int size) {
            a.e = waveShape;
            // Reads numbers between the first '(' and the next ')', split at commas; 40, 44 and 41
            // are those characters.
            if (customWave != null) {
                double[] parsed = new double[customWave.length() / 2];
                int start = customWave.indexOf(40) + 1;
                int comma = customWave.indexOf(44, start);
                int count = 0;
                while (comma != -1) {
                    parsed[count] = Double.parseDouble(customWave.substring(start, comma).trim());
                    start = comma + 1;
                    comma = customWave.indexOf(44, start);
                    count++;
                }
                parsed[count] = Double.parseDouble(customWave.substring(start, customWave.indexOf(41, start)).trim());
                double[] points = Arrays.copyOf(parsed, count + 1);
                int last = points.length - 1;
                // Points are laid out three times, shifted one period left and right: for (0, 1,
                // 0), last is 2 and step 0.5, and the seven slots hold times -1, -0.5, 0, 0.5, 1,
                // 1.5, 2 with values -0.5, -1.5, 0, 1, 0, 2, 1.
                int length = (points.length * 3) - 2;
                double step = 1.0d / last;
                double[][] curveValues = (double[][]) Array.newInstance(double.class, length, 1);
                double[] curveTimes = new double[length];
                for (int j = 0; j < points.length; j++) {
                    double point = points[j];
                    curveValues[j + last][0] = point;
                    double time = j * step;
                    curveTimes[j + last] = time;
                    if (j > 0) {
                        curveValues[(last * 2) + j][0] = point + 1.0d;
                        curveTimes[(last * 2) + j] = time + 1.0d;
                        curveValues[j - 1][0] = (point - 1.0d) - step;
                        curveTimes[j - 1] = (time + (-1.0d)) - step;
                    }
                }
                a.d = new h_2(curveTimes, curveValues);
            }
            // Sized to the point count and filled by f_2.d: b values, c positions, d periods, e
            // offsets, f phases.
            b = new float[size];
            c = new double[size];
            this.d = new float[size];
            this.e = new float[size];
            f = new float[size];
            float[] spare = new float[size];
        }
    }

    public static final class b_2 {
        public final int a;
        public final float b;
        public final float c;
        public final float d;
        public final float e;

        /**
         * Arguments are stored out of order: value goes to b, offset to c, period to d and phase
         * to e.
         */
        public b_2(int position, float period, float offset, float phase, float value) {
            a = position;
            b = value;
            this.c = offset;
            this.d = period;
            this.e = phase;
        }
    }
}
