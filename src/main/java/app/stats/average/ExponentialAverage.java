/*
 * A geometric moving average: each update blends logarithms and then exponentiates. For the first
 * window+1 updates, the new point's weight shrinks toward alpha; after that, alpha fixes it.
 */
package app.stats.average;

/**
 * 指数移动平均
 * @param alpha 该参数会影响最后结果
 */
public class ExponentialAverage {
    public double average = -1;
    public final double alpha;
    public final int window;
    public int count = 0;

    public ExponentialAverage(double alpha) {
        this.alpha = alpha;
        // With alpha 0, w1 = n/(n+1), so the result is the plain geometric mean of all points so
        // far.
        if (alpha == 0.0 || alpha == -0.0) {
            // 当alpha为0时，1/alpha为正无穷，所以窗口赋值为最大
            window = Integer.MAX_VALUE;
        } else {
            // Example: alpha 0.3 gives ceil(3.33) = 4, so the warm-up branch runs while count is
            // at most 4.
            window = (int) Math.ceil(1.0/alpha);
        }

    }

    public double getAverage() {
        return average;
    }

    public void update(double point) {

        // 在对数域中加权，即几何加权平均
        if ((alpha == 0.0) || (count <= window)) {
            if (count > 0) {
                double beta = 1.0 -alpha;
                // Example: alpha 0.5 at count 1 gives w1 = 0.5 × 1/2 = 0.25, so the new point gets
                // weight 0.75.
                double w1 = beta * count / (count + 1.0);
                double w2 = 1.0 - w1;
                average = Math.exp( w1 * Math.log(average) + w2 * Math.log(point));
            } else {
                // The first point is taken as it is, so the initial -1 never reaches Math.log.
                average = point;
            }
        } else {
            double beta = 1.0 - alpha;
            average = Math.exp(beta * Math.log(average) + alpha * Math.log(point));
        }

        count ++;
    }

}
