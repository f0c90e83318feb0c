#!/usr/bin/env python3
"""Join the obfuscated Gson annotation names to com.google.gson.annotations.SerializedName.

Kotlin: `import unnamed.nb5` -> `import com.google.gson.annotations.SerializedName as nb5`
        (likewise JsonName, FieldName, JsonField, JsonFieldName; unnamed.SerializedName -> the real import).
Java:   the import names the real class and `@nb5(` etc. become `@SerializedName(`.
Run from the worktree root; idempotent."""
import pathlib, re

REAL = "com.google.gson.annotations.SerializedName"
NAMES = ["nb5", "JsonName", "FieldName", "JsonField", "JsonFieldName", "SerializedName"]

for p in pathlib.Path("src/main/java").rglob("*"):
    if p.suffix not in (".kt", ".java"):
        continue
    s = p.read_text(encoding="utf-8")
    t = s
    for n in NAMES:
        if p.suffix == ".kt":
            alias = "" if n == "SerializedName" else " as " + n
            t = re.sub(r"^import unnamed\.%s[ \t]*$" % n, "import %s%s" % (REAL, alias), t, flags=re.M)
        elif re.search(r"^import unnamed\.%s;" % n, t, flags=re.M):
            t = re.sub(r"^import unnamed\.%s;" % n, "import %s;" % REAL, t, flags=re.M)
            t = re.sub(r"@%s\(" % n, "@SerializedName(", t)
    if t != s:
        p.write_text(t, encoding="utf-8")
        print(p)
