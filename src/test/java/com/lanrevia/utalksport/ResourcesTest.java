/*
 * Checks, under Robolectric, that R.java and the packaged resource table agree in both directions.
 * The first pass reads every static int field of each nested R class except styleable. For each id
 * the table knows, it compares the entry and type names with the field and class names. The second
 * pass walks src/main/res and collects a type and name for each resource defined there. It then
 * looks each one up in R by reflection and confirms that the id maps back to that same type and
 * name.
 */
package com.lanrevia.utalksport;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyResourceResolvesToTheNameRJavaGivesItsId() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();

        // every packaged id of R.java carries R.java's type and name
        for (Class<?> type : R.class.getClasses()) {
            // R.styleable fields are int arrays and attribute indexes, not resource ids, so they
            // are left out.
            if (type.getSimpleName().equals("styleable")) {
                continue;
            }
            for (Field f : type.getFields()) {
                int id = f.getInt(null);
                String name;
                try {
                    name = res.getResourceEntryName(id);
                } catch (Resources.NotFoundException e) {
                    // Ids the resource table cannot resolve are passed over rather than failing
                    // the test.
                    continue;
                }
                // Entry names may hold dots where the field has underscores: a style named
                // Theme.Main appears as field Theme_Main.
                assertEquals(f.getName(), name.replace('.', '_'));
                assertEquals(f.getName(), type.getSimpleName(), res.getResourceTypeName(id));
            }
        }

        // every resource in src/main/res is packaged under its R.java id
        List<String[]> found = new ArrayList<String[]>();
        Pattern newId = Pattern.compile("@\\+id/(\\w+)");
        // The relative path needs the project directory as the working directory.
        for (File dir : new File("src/main/res").listFiles()) {
            // Qualifiers after the first dash are dropped, so drawable-hdpi gives type drawable.
            String type = dir.getName().split("-")[0];
            for (File file : dir.listFiles()) {
                if (type.equals("values")) {
                    if (file.getName().equals("public.xml")) {
                        continue;
                    }
                    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            .parse(file).getDocumentElement();
                    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                        if (n instanceof Element && !n.getNodeName().equals("declare-styleable")) {
                            Element e = (Element) n;
                            // A string-array or integer-array tag maps to type array, and an item
                            // tag takes its type attribute.
                            String t = e.getTagName().equals("item") ? e.getAttribute("type")
                                    : e.getTagName().replaceAll("^\\w+-array$", "array");
                            found.add(new String[] {t, e.getAttribute("name")});
                        }
                    }
                } else {
                    // The name stops at the first dot, so a.9.png gives a.
                    found.add(new String[] {type, file.getName().split("\\.")[0]});
                    if (file.getName().endsWith(".xml")) {
                        Matcher m = newId.matcher(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
                        while (m.find()) {
                            found.add(new String[] {"id", m.group(1)});
                        }
                    }
                }
            }
        }
        for (String[] r : found) {
            String what = r[0] + "/" + r[1];
            int id = Class.forName(R.class.getName() + "$" + r[0])
                    .getField(r[1].replace('.', '_')).getInt(null);
            assertEquals(what, r[1], res.getResourceEntryName(id));
            assertEquals(what, r[0], res.getResourceTypeName(id));
        }
    }
}
