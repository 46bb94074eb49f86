/*
 * Interface of three density-based methods: two return float, one returns bh.d_2.
 */
package x;

public interface t_2 {
    float a(m2.c_2 density);

    bh.d_2 b(m2.c_2 density);

    float c(float velocity, m2.c_2 density);
}
