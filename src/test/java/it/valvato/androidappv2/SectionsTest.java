package it.valvato.androidappv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

public class SectionsTest extends Screens {

	/** Waits for the list screen's rows and returns their titles. */
	String listed(String heading, String name) {
		View list = screen("SubSectionsFragment");
		ViewGroup rows = (ViewGroup) list.findViewById(R.id.root_subsections);
		waitFor(() -> rows.getChildCount() > 0);
		assertEquals(heading, ArticleTest.text(list, R.id.text_sub_title));
		assertEquals(name, ArticleTest.text(list, R.id.text_sub_title_main));
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < rows.getChildCount(); i++)
			titles.append(ArticleTest.text(rows.getChildAt(i), R.id.title)).append("|");
		return titles.toString();
	}

	@Test
	public void sectionsWithColoursAndIconsOpenTheirArticles() {
		startMain();
		tap(main.findViewById(R.id.btn_sections));
		View sections = screen("SectionsFragment");
		ViewGroup rows = (ViewGroup) sections.findViewById(R.id.root_sections);
		waitFor(() -> rows.getChildCount() == 7);
		TextView first = (TextView) rows.getChildAt(0).findViewById(R.id.title);
		assertEquals("Interni", first.getText().toString());
		assertEquals(0xFF3F6AA1, first.getCurrentTextColor());
		assertEquals(R.drawable.sez_interni, HomeTest.resourceOf(rows.getChildAt(0).findViewById(R.id.image_section)));
		TextView unknown = (TextView) rows.getChildAt(6).findViewById(R.id.title);
		assertEquals("Meteo", unknown.getText().toString());
		assertEquals(0xFF787878, unknown.getCurrentTextColor());
		assertEquals(R.drawable.sez_none, HomeTest.resourceOf(rows.getChildAt(6).findViewById(R.id.image_section)));

		tap(rows.getChildAt(3));
		assertEquals("Il Valvato Calcio vince il derby e vola in testa|Sci, prima vittoria stagionale in discesa libera|",
				listed("Sezione: ", "Sport"));
		tap(((ViewGroup) screen("SubSectionsFragment").findViewById(R.id.root_subsections)).getChildAt(0));
		View article = screen("NewsDetailFragment");
		waitFor(() -> visible(article.findViewById(R.id.root_news_detail)));
		assertEquals("Il Valvato Calcio vince il derby e vola in testa", ArticleTest.text(article, R.id.title));
		tap(article.findViewById(R.id.btn_back));
		listed("Sezione: ", "Sport");
		tap(screen("SubSectionsFragment").findViewById(R.id.btn_back));
		assertTrue(visible(rows));
	}

	@Test
	public void authorAndTagLinksOpenTheArchive() {
		startMain();
		View article = openArticle(0);
		tap(article.findViewById(R.id.author));
		assertEquals("Nuova legge sui trasporti regionali approvata alla Camera|Riapre il teatro comunale dopo tre anni di restauri|"
				+ "Inflazione stabile a dicembre, scendono i prezzi dell'energia|Neve in arrivo sulle Alpi nel fine settimana|",
				listed("Risultati in archivio a firma di: ", "Giulia Ferraresi"));
		tap(screen("SubSectionsFragment").findViewById(R.id.btn_back));
		View back = screen("NewsDetailFragment");
		waitFor(() -> visible(back.findViewById(R.id.root_news_detail)));
		tap(((ViewGroup) back.findViewById(R.id.tags)).getChildAt(2));
		assertEquals("Nuova legge sui trasporti regionali approvata alla Camera|", listed("Risultati in archivio per il tag: ", "Regioni"));
	}
}
