package app.module

/**
 * The application's own module: ApplicationComponent holds one instance, BaseApplication creates it with the
 * component. Its bindings are built inside ApplicationComponent, so it declares none itself.
 */
class AppModule
