/* Part of the stand-in merchant server (see StubServer): every area it serves, one class each. */
package stubserver;

final class Areas {
    static final StubServer.Area[] ALL = {
            new AuthArea(),
            new ProductsArea(),
            new LoginArea(),
            new HistoryArea(),
            new SalesArea(),
            new MainArea(),
    };

    private Areas() {
    }
}
