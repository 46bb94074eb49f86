package app.di;

/**
 * ViewModelMapModule extends this and returns the class-name-to-provider map from a().
 */
public abstract class ViewModelComponentBase implements be.d_2.b_2, ee.a_2 {
}
