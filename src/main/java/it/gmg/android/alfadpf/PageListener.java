package it.gmg.android.alfadpf;

public final class PageListener implements z1.f {
    public final int index;

    public PageListener(int index) {
        this.index = index;
    }

    private void skipInt(int i) {
    }

    private void skipIntB(int i) {
    }

    private void skipIntC(int i) {
    }

    private void skipScrollA(float f, int i, int i2) {
    }

    private void skipScrollB(float f, int i, int i2) {
    }

    private void skipScrollC(float f, int i, int i2) {
    }

    private void skipIntD(int i) {
    }

    private void skipIntE(int i) {
    }

    private void skipIntF(int i) {
    }

    @Override // z1.f
    public final void a(int i) {
        // No action for any index.
    }

    @Override // z1.f
    public final void b(int i) {
        // No action for any index.
    }

    @Override // z1.f
    public final void c(float f, int i, int i2) {
        // No action for any index.
    }
}
