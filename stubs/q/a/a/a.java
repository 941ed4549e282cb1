package q.a.a;

/**
 * Stand-in for the GIF library's AnimationListener (see q.a.a.c): told the loop number at the
 * end of each loop.
 */
public interface a {
    void a(int loopNumber);
}
