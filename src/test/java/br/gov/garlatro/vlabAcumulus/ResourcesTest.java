/*
 * Checks that the generated R and BuildConfig classes agree with the resource and manifest files,
 * which it reads by paths relative to the working directory.
 */
package br.gov.garlatro.vlabAcumulus;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Set;
import java.util.TreeSet;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ResourcesTest {
  private static Element root(String path) throws Exception {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(path).getDocumentElement();
  }

  @Test
  public void eachIdInRNamesAResourceHeld() throws Exception {
    Set<String> ids = new TreeSet<>(), held = new TreeSet<>();
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        ids.add(type.getSimpleName() + "/" + field.getName());
      }
    }
    // Each icon file name is cut at its first dot, so "icon.png" becomes "mipmap/icon".
    for (String icon : new File("src/main/res/mipmap").list()) {
      held.add("mipmap/" + icon.split("\\.")[0]);
    }
    Node node = root("src/main/res/values/values.xml").getFirstChild();
    for (; node != null; node = node.getNextSibling()) {
      if (node instanceof Element) {
        Element e = (Element) node;
        // A "type" attribute wins over the tag name, and dots become underscores, so <style
        // name="Theme.Main"> yields "style/Theme_Main".
        held.add((e.hasAttribute("type") ? e.getAttribute("type") : e.getTagName())
            + "/" + e.getAttribute("name").replace('.', '_'));
      }
    }
    // Set equality fails on an id with no resource and on a resource with no id.
    assertEquals(ids, held);
  }

  @Test
  public void manifestCarriesBuildConfig() throws Exception {
    Element manifest = root("src/main/AndroidManifest.xml");
    assertEquals(BuildConfig.APPLICATION_ID, manifest.getAttribute("package"));
    // Appending "" turns the int into text to match the attribute string.
    assertEquals(BuildConfig.VERSION_CODE + "", manifest.getAttribute("android:versionCode"));
    assertEquals(BuildConfig.VERSION_NAME, manifest.getAttribute("android:versionName"));
  }
}
