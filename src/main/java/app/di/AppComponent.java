package app.di;

/**
 * Subclasses supply inject() and a(); BaseActivity reads a() through the be.a_2 cast.
 */
public abstract class AppComponent implements be.a_2, ee.a_2, FacebookTokenSource {
}
