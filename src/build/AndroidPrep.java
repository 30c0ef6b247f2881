import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Android resource step of the Maven build, run in generate-sources as `java AndroidPrep.java key=value ...`
 * (JDK only, no dependencies).
 *
 * <ol>
 *   <li>Unpacks every AAR named in mainAars / testAars (files written by dependency:build-classpath) to
 *       target/aar/NAME; the entries of its classes.jar and libs/*.jar go to `classes` (main AARs, i.e.
 *       target/classes, so javac, kotlinc and surefire all see them) or `testClasses` (test-only AARs).
 *   <li>Rewrites each AAR's res/ in place for Debian's aapt v10 (aapt1) and its API-29 framework-res: the
 *       &lt;id&gt; shorthand, &lt;macro&gt;, fraction &lt;dimen&gt;, formats given to android: attrs in styleables,
 *       forward @id refs, android:lStar and @android:color/system_* (both API 31).
 *   <li>Optionally pins resource ids (publicIds=DIR holding R$color.java-style files) with a generated public.xml.
 *   <li>Runs aapt over the app's res (first, so it wins) and every AAR's res: R.java for the app package, R.txt,
 *       and the resource apk. Each AAR package then gets an R.java holding the symbols of its own R.txt with the
 *       app's ids (as AGP does), rather than aapt's --extra-packages copy of all ids into every package
 *       (extraPackages=P,Q still asks aapt for such copies, for the app's own second namespaces).
 *   <li>Writes com/android/tools/test_config.properties for Robolectric's binary resource mode.
 * </ol>
 */
public class AndroidPrep {
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>[^<]*</id>)");
  static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern STYLEABLE =
      Pattern.compile("<declare-styleable\\s+name=\"[^\"]+\"\\s*>(.*?)</declare-styleable>", Pattern.DOTALL);
  static final Pattern STYLEABLE_ATTR =
      Pattern.compile("\\s*<attr\\b[^>]*?\\sname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
  static final Pattern ANDROID_ATTR_IN_STYLEABLE =
      Pattern.compile("<attr\\b[^>]*?\\sname=\"(android:[^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
  static final Pattern ID_REF = Pattern.compile("\"@id/");
  static final Pattern SYSTEM_COLOR = Pattern.compile("@android:color/system_(?:accent|neutral)\\d_(\\d+)");
  static final Pattern PACKAGE = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL);
  static final Pattern INT_CONSTANT =
      Pattern.compile("public\\s+static\\s+final\\s+int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");

  /** android: attrs newer than API 29 named by AAR resources: stripped before aapt, put back into R afterwards. */
  static final Map<String, Integer> NEWER_FRAMEWORK_ATTRS = Map.of("lStar", 0x0101056e);

  public static void main(String[] args) throws Exception {
    Map<String, String> o = new LinkedHashMap<>();
    for (String a : args) {
      int i = a.indexOf('=');
      o.put(a.substring(0, i), a.substring(i + 1));
    }
    if (!Files.isRegularFile(Path.of(o.get("framework")))) {
      throw new IllegalStateException(o.get("framework") + " is missing: apt-get install aapt android-framework-res");
    }
    String appPackage = o.get("package");
    Path target = Path.of(o.get("target"));
    Path work = target.resolve("aar");
    Path gen = Path.of(o.get("gen"));
    Path apk = Path.of(o.get("apk"));
    List<Path> mainAars = readList(Path.of(o.get("mainAars")));
    List<Path> testAars = readList(Path.of(o.get("testAars")));
    testAars.removeAll(mainAars);

    deleteTree(work);
    deleteTree(gen);
    Files.createDirectories(work);
    List<Path> resDirs = new ArrayList<>();
    Map<String, Path> libSymbols = new LinkedHashMap<>();
    for (Path aar : mainAars) {
      Path dir = unpackAar(aar, work, Path.of(o.get("classes")));
      Path res = dir.resolve("res");
      if (Files.isDirectory(res) && hasFiles(res)) {
        resDirs.add(res);
      }
      Path rtxt = dir.resolve("R.txt");
      if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
        libSymbols.put(packageOf(dir.resolve("AndroidManifest.xml")), rtxt);
      }
    }
    for (Path aar : testAars) {
      unpackAar(aar, work, Path.of(o.get("testClasses")));
    }
    Map<String, String> macros = new LinkedHashMap<>();
    for (Path res : resDirs) {
      collectMacros(res, macros);
    }
    for (Path res : resDirs) {
      rewriteRes(res, macros);
    }

    List<String> sources = new ArrayList<>();
    Path appRes = Path.of(o.get("res"));
    if (Files.isDirectory(appRes)) {
      sources.add(appRes.toString());
    }
    resDirs.forEach(r -> sources.add(r.toString()));

    String publicIds = o.getOrDefault("publicIds", "");
    if (!publicIds.isBlank() && Files.isDirectory(Path.of(publicIds))) {
      // Pass 1 learns which names exist: aapt refuses a <public> for a name that nothing defines.
      Path pass1 = work.resolve("pass1");
      aapt(o, sources, pass1.resolve("gen"), null, pass1);
      Path publicRes = work.resolve("public-ids");
      writePublicXml(Path.of(publicIds), readSymbols(pass1.resolve("R.txt")), publicRes, work);
      sources.add(0, publicRes.toString());
    }

    Path symbols = work.resolve("symbols");
    aapt(o, sources, gen, apk, symbols);

    Map<String, String> appSymbols = readSymbols(symbols.resolve("R.txt"));
    for (Path rtxt : libSymbols.values()) {
      restoreNewerFrameworkAttrs(appSymbols, readSymbols(rtxt));
    }
    List<String> leftOut = new ArrayList<>();
    for (Map.Entry<String, Path> e : libSymbols.entrySet()) {
      if (!e.getKey().equals(appPackage)) {
        writeLibraryR(gen, e.getKey(), e.getValue(), appSymbols, leftOut);
      }
    }
    // Symbols that an AAR's R.txt took from an older version of one of its dependencies; nothing defines them now.
    Files.write(work.resolve("left-out-symbols.txt"), leftOut);

    Path props = Path.of(o.get("testConfig")).resolve("com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    Files.writeString(props,
        "android_merged_manifest=" + Path.of(o.get("manifest")).toAbsolutePath() + "\n"
            + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
            + "android_custom_package=" + appPackage + "\n");
  }

  /** aapt package; each -S after the first is an overlay, so the first definition of a name wins. */
  static void aapt(Map<String, String> o, List<String> sources, Path gen, Path apk, Path symbols) throws Exception {
    Files.createDirectories(gen);
    Files.createDirectories(symbols);
    List<String> cmd = new ArrayList<>(List.of(o.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "-M", o.get("manifest"), "-I", o.get("framework"), "-J", gen.toString(),
        "--output-text-symbols", symbols.toString()));
    if (apk != null) {
      Files.createDirectories(apk.toAbsolutePath().getParent());
      cmd.addAll(List.of("-F", apk.toString()));
      Path assets = Path.of(o.get("assets"));
      if (Files.isDirectory(assets)) {
        cmd.addAll(List.of("-A", assets.toString()));
      }
    }
    if (!o.getOrDefault("extraPackages", "").isBlank()) {
      cmd.addAll(List.of("--extra-packages", o.get("extraPackages")));
    }
    for (String s : sources) {
      cmd.addAll(List.of("-S", s));
    }
    Files.writeString(symbols.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p;
    try {
      p = new ProcessBuilder(cmd).inheritIO().start();
    } catch (IOException e) {
      throw new IllegalStateException("cannot run " + cmd.get(0) + ": apt-get install aapt android-framework-res", e);
    }
    if (p.waitFor() != 0) {
      throw new IllegalStateException("aapt failed (" + p.exitValue() + "); command in " + symbols);
    }
  }

  /** public.xml from files named R$TYPE.java holding `public static final int NAME = 0x7f...;` constants. */
  static void writePublicXml(Path dir, Map<String, String> defined, Path publicRes, Path work) throws IOException {
    StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    List<String> skipped = new ArrayList<>();
    try (Stream<Path> s = Files.list(dir)) {
      for (Path f : s.filter(x -> x.getFileName().toString().matches("R\\$\\w+\\.java")).sorted().toList()) {
        String type = f.getFileName().toString().replaceAll("^R\\$|\\.java$", "");
        Matcher m = INT_CONSTANT.matcher(Files.readString(f));
        while (m.find()) {
          if (defined.containsKey(type + " " + m.group(1))) {
            xml.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, m.group(1),
                Long.decode(m.group(2)).intValue()));
          } else {
            skipped.add(type + " " + m.group(1) + " " + m.group(2));
          }
        }
      }
    }
    Files.createDirectories(publicRes.resolve("values"));
    Files.writeString(publicRes.resolve("values/public.xml"), xml.append("</resources>\n"));
    Files.write(work.resolve("public-ids-skipped.txt"), skipped);
    if (!skipped.isEmpty()) {
      System.out.println("[AndroidPrep] " + skipped.size() + " pinned ids name no resource; left out, see "
          + work.resolve("public-ids-skipped.txt"));
    }
  }

  /** R.txt lines ("int color name 0x7f..", "int[] styleable Name { .. }") keyed by "type name". */
  static Map<String, String> readSymbols(Path rtxt) throws IOException {
    Map<String, String> m = new LinkedHashMap<>();
    for (String line : Files.readAllLines(rtxt)) {
      String[] f = line.split(" ", 4);
      if (f.length == 4) {
        m.put(f[1] + " " + f[2], line);
      }
    }
    return m;
  }

  /**
   * Puts e.g. android:lStar (0x0101056e) back into each styleable whose library R.txt lists X_android_lStar: the
   * array stays sorted by id and every X_* index is renumbered, so library code such as core's
   * ColorStateListInflaterCompat finds R.styleable.ColorStateListItem_android_lStar.
   */
  static void restoreNewerFrameworkAttrs(Map<String, String> app, Map<String, String> lib) {
    for (String key : lib.keySet()) {
      if (!key.startsWith("styleable ") || app.containsKey(key)) {
        continue;
      }
      String field = key.substring("styleable ".length());
      int sep = field.indexOf("_android_");
      if (sep < 0 || !NEWER_FRAMEWORK_ATTRS.containsKey(field.substring(sep + 9))) {
        continue;
      }
      String styleable = field.substring(0, sep);
      String arrayLine = app.get("styleable " + styleable);
      if (arrayLine == null) {
        continue;
      }
      int newId = NEWER_FRAMEWORK_ATTRS.get(field.substring(sep + 9));
      List<Integer> ids = new ArrayList<>();
      String inner = arrayLine.substring(arrayLine.indexOf('{') + 1, arrayLine.lastIndexOf('}')).trim();
      for (String v : inner.isEmpty() ? new String[0] : inner.split(",")) {
        ids.add(Integer.decode(v.trim()));
      }
      Map<String, Integer> childIds = new LinkedHashMap<>();
      String prefix = "styleable " + styleable + "_";
      for (String k : app.keySet()) {
        if (k.startsWith(prefix) && app.get(k).startsWith("int ")) {
          childIds.put(k, ids.get(Integer.parseInt(app.get(k).split(" ")[3])));
        }
      }
      childIds.put(key, newId);
      ids.add(newId);
      ids.sort(Integer::compareUnsigned);
      StringBuilder arr = new StringBuilder("int[] styleable " + styleable + " {");
      for (int i = 0; i < ids.size(); i++) {
        arr.append(i == 0 ? " " : ", ").append(String.format("0x%08x", ids.get(i)));
      }
      app.put("styleable " + styleable, arr.append(" }").toString());
      for (Map.Entry<String, Integer> c : childIds.entrySet()) {
        app.put(c.getKey(), "int styleable " + c.getKey().substring(10) + " " + ids.indexOf(c.getValue()));
      }
    }
  }

  static void writeLibraryR(Path gen, String pkg, Path libRtxt, Map<String, String> app, List<String> leftOut)
      throws IOException {
    Map<String, StringBuilder> byType = new TreeMap<>();
    for (String key : readSymbols(libRtxt).keySet()) {
      String line = app.get(key);
      if (line == null) {
        leftOut.add(pkg + " " + key);
        continue;
      }
      String[] f = line.split(" ", 4);
      String value = f[0].equals("int[]") ? "{" + f[3].replaceAll("^\\{|\\}$", "") + "}" : f[3];
      byType.computeIfAbsent(f[1], t -> new StringBuilder())
          .append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ").append(value)
          .append(";\n");
    }
    StringBuilder src = new StringBuilder("/* Generated by AndroidPrep from the app's R.txt. */\npackage ")
        .append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    byType.forEach((type, body) -> src.append("  public static final class ").append(type)
        .append(" {\n    private ").append(type).append("() {}\n").append(body).append("  }\n"));
    src.append("}\n");
    Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, src);
  }

  static List<Path> readList(Path f) throws IOException {
    List<Path> out = new ArrayList<>();
    if (Files.exists(f)) {
      for (String s : Files.readString(f).trim().split(java.io.File.pathSeparator)) {
        if (!s.isBlank()) {
          out.add(Path.of(s.trim()));
        }
      }
    }
    return out;
  }

  /** Unzips the AAR to work/NAME and the entries of its classes.jar and libs/*.jar to classesDir. */
  static Path unpackAar(Path aar, Path work, Path classesDir) throws IOException {
    Path dir = work.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
    unzip(aar, dir, n -> true);
    List<Path> jars = new ArrayList<>();
    if (Files.exists(dir.resolve("classes.jar"))) {
      jars.add(dir.resolve("classes.jar"));
    }
    if (Files.isDirectory(dir.resolve("libs"))) {
      try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
        s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add);
      }
    }
    for (Path jar : jars) {
      unzip(jar, classesDir, n -> !n.equals("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class")
          && !n.startsWith("META-INF/versions/") && !n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"));
    }
    return dir;
  }

  static void unzip(Path zip, Path dest, java.util.function.Predicate<String> want) throws IOException {
    Path root = dest.toAbsolutePath().normalize();
    try (ZipFile z = new ZipFile(zip.toFile())) {
      for (ZipEntry e : java.util.Collections.list(z.entries())) {
        if (e.isDirectory() || !want.test(e.getName())) {
          continue;
        }
        Path out = root.resolve(e.getName()).normalize();
        if (!out.startsWith(root)) {
          throw new IOException("bad zip entry " + e.getName() + " in " + zip);
        }
        Files.createDirectories(out.getParent());
        try (InputStream in = z.getInputStream(e)) {
          Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  static String packageOf(Path manifest) throws IOException {
    Matcher m = PACKAGE.matcher(Files.readString(manifest));
    if (!m.find()) {
      throw new IllegalStateException("no package in " + manifest);
    }
    return m.group(1);
  }

  static List<Path> xmlFiles(Path res) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      return s.filter(f -> Files.isRegularFile(f) && f.toString().endsWith(".xml")).sorted().toList();
    }
  }

  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    for (Path f : xmlFiles(res)) {
      Matcher m = MACRO_DEF.matcher(Files.readString(f));
      while (m.find()) {
        macros.put(m.group(1), m.group(2).trim());
      }
    }
  }

  static void rewriteRes(Path res, Map<String, String> macros) throws IOException {
    for (Path f : xmlFiles(res)) {
      String s = Files.readString(f);
      String t = s;
      if (f.getParent().getFileName().toString().startsWith("values")) {
        // aapt1 knows <item type="id" name=".."/> only.
        t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // aapt2 macros are compile-time text substitutions: inline them (below) and drop the definitions.
        t = MACRO_DEF.matcher(t).replaceAll("");
        // aapt1: an attr named twice in one declare-styleable is an error, and so is a format on an android: attr.
        t = dedupeStyleables(t);
        t = ANDROID_ATTR_IN_STYLEABLE.matcher(t).replaceAll(
            m -> m.group(1).equals("android:lStar") ? "" : Matcher.quoteReplacement("<attr name=\"" + m.group(1) + "\"/>"));
        t = t.replaceAll("\\s*<item\\s+name=\"android:lStar\"\\s*>[^<]*</item>", "");
        // aapt1: <dimen>30%</dimen> is "Fraction types not allowed"; <item type="dimen"> is fine.
        t = FRACTION_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
      } else {
        // aapt1 rejects a reference @id/x that comes before the @+id/x defining it.
        t = ID_REF.matcher(t).replaceAll("\"@+id/");
      }
      for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
        t = MACRO_REF.matcher(t).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
      }
      t = t.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
      t = SYSTEM_COLOR.matcher(t).replaceAll(m -> gray(Integer.parseInt(m.group(1))));
      if (!t.equals(s)) {
        Files.writeString(f, t, StandardCharsets.UTF_8);
      }
    }
  }

  /** API-31 dynamic palette colors become a gray of the same tone (0 = white ... 1000 = black). */
  static String gray(int tone) {
    int v = Math.max(0, Math.min(255, Math.round(255f * (1000 - tone) / 1000f)));
    return String.format("#ff%02x%02x%02x", v, v, v);
  }

  static String dedupeStyleables(String s) {
    Matcher m = STYLEABLE.matcher(s);
    StringBuilder out = new StringBuilder();
    while (m.find()) {
      Set<String> seen = new java.util.HashSet<>();
      Matcher a = STYLEABLE_ATTR.matcher(m.group(1));
      StringBuilder body = new StringBuilder();
      while (a.find()) {
        a.appendReplacement(body, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
      }
      a.appendTail(body);
      String whole = m.group();
      String open = whole.substring(0, whole.indexOf('>') + 1);
      m.appendReplacement(out, Matcher.quoteReplacement(open + body + "</declare-styleable>"));
    }
    m.appendTail(out);
    return out.toString();
  }

  static void deleteTree(Path p) throws IOException {
    if (Files.exists(p)) {
      try (Stream<Path> s = Files.walk(p)) {
        for (Path x : s.sorted(Comparator.reverseOrder()).toList()) {
          Files.delete(x);
        }
      }
    }
  }
}
