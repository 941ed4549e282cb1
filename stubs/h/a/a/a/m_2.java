package h.a.a.a;

import java.util.List;

/**
 * Stand-in for Play Billing's SkuDetailsResponseListener: a(result, details).
 */
public interface m_2 {
    void a(g_2 result, List<l_2> details);
}
