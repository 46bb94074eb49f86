package app.di;

/**
 * Holds only the singleton component; no bindings are declared here.
 */
public final class ServiceModule {
    public final ApplicationComponent singletonComponent;

    public ServiceModule(ApplicationComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
