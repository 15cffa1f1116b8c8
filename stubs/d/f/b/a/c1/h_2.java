// Stand-in for ExoPlayer's ExoMediaCrypto (shrunk name d.f.b.a.c1.h_2): only a type argument.
package d.f.b.a.c1;

public interface h_2 {
}
