package history;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's undo history, oldest state first.
 */
public class ArticleHistory {
    public List<Article> articles = new ArrayList<>();
}
