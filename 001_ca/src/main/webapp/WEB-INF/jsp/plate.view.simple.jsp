<%@ include file="head.jspf" %>
<h1>Plate ${object.id}</h1>
<table border="1"><c:forEach var="p" items="${object.positions}"><tr class="position"><td>${p.row}~${p.column}</td><td>interaction ${p.interaction}</td><td>control ${p.control}</td><td>bait ${p.bait.userCloneId}</td></tr></c:forEach></table>
<form method="post" action="editPlatePositions.do"><input type="hidden" name="id" value="${object.id}"/><input type="hidden" name="confirm" value="true"/>
<select name="property"><option>interaction</option><option>control</option><option>bait</option></select>
<table><c:forEach var="i" begin="1" end="${object.rowCount}"><tr><c:forEach var="j" begin="1" end="${object.columnCount}"><td><input type="text" size="4" name="platePositions(${i}~${j})"/></td></c:forEach></tr></c:forEach></table>
<input type="submit" value="Save"/></form>
</body></html>
